/*
 * Builds and shows, from its constructor, an AlertDialog holding a date picker and a time picker.
 * The pickers start at startDate when it is given, otherwise at from, otherwise at the current
 * time. Set combines the picker values into selectedCalendar with seconds and milliseconds zeroed
 * and passes the result to DateSetListener. When the context is an A014_2Activity, a time later
 * than startCalendar is refused with an InfoDialog. The listener is usually attached after
 * construction, which works because nothing is delivered until Set is tapped.
 */
package com.nh.bizcard.popup;

import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.nh.bizcard.R;
import com.nh.bizcard.receipt.register.A014_2Activity;
import com.nh.bizcard.utils.CustomDatePicker;

import java.util.Calendar;
import java.util.Date;

public class DateTimePickerDialog {

    /**
     * Holds from, or the current time when from is null. It sets the default picker values and is
     * the upper limit checked for A014_2Activity.
     */
    private Calendar startCalendar;
    /**
     * Holds startDate for the initial picker values, then is reused to build the result on Set.
     */
    private Calendar selectedCalendar;
    private DateSetListener dateSetListener ;


    public void setListener(DateSetListener listener){
        dateSetListener = listener;
    }

    public DateTimePickerDialog(final Context context, Date from,Date startDate) {
        try {
            startCalendar = Calendar.getInstance();
            selectedCalendar = Calendar.getInstance();

            if (from != null){
                startCalendar.setTime(from);
            }
            View  view = View.inflate(context, R.layout.date_time_picker, null);
            final AlertDialog dialog = new AlertDialog.Builder(context)
                    .create();

            final CustomDatePicker datePicker = view.findViewById(R.id.datepicker);
            final TimePicker timePicker = view.findViewById(R.id.timepicker);

            // A given startDate overrides from only for the initial picker values; from still sets
            // the limit checked on Set.
            if(startDate == null ) {
                datePicker.updateDate(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH));
                timePicker.setCurrentHour(startCalendar.get(Calendar.HOUR_OF_DAY));
                timePicker.setCurrentMinute(startCalendar.get(Calendar.MINUTE));
            }else{
                selectedCalendar.setTime(startDate);
                datePicker.updateDate(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DAY_OF_MONTH));
                timePicker.setCurrentHour(selectedCalendar.get(Calendar.HOUR_OF_DAY));
                timePicker.setCurrentMinute(selectedCalendar.get(Calendar.MINUTE));
            }

            view.findViewById(R.id.btnSet).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Seconds and milliseconds are zeroed, so a pick of 14:30 becomes exactly
                        // 14:30:00.000 before the comparison and delivery.
                        selectedCalendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                        selectedCalendar.set(Calendar.MILLISECOND, 0);

                        //사용일시는 미래의 일자 선택불가
                        if(A014_2Activity.class.getSimpleName().equals(context.getClass().getSimpleName())){
                            if(selectedCalendar.getTime().after(startCalendar.getTime())) {
                                dialog.dismiss();
                                new InfoDialog(context).setMessage("사용일시는 미래의 일자로 할 수 없습니다.");
                                return;
                            }
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    dateSetListener.onDateSet(selectedCalendar.getTime());
                    dialog.dismiss();
                }
            });

            view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The view is attached before show, so the dialog opens with both pickers already set.
            dialog.setView(view);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface DateSetListener{
        void onDateSet(Date date);
    }
}
