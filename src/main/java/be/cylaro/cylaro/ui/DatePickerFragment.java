/*
 * Shows a date picker dialog preset to an optional Joda DateTime passed as "initialDate" in the
 * arguments, or to today, and reports the chosen date to an optional listener. The month given to
 * the dialog and the month passed to onDatePicked both use the picker's zero-based convention, so
 * a listener that builds a Joda date must add one.
 */
package be.cylaro.cylaro.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import org.joda.time.DateTime;

public class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    /**
     * Public and set by the caller; when null the chosen date is dropped. A plain field is not
     * saved with the fragment, so after the system recreates it the field is null until assigned
     * again.
     */
    public DatePickerListener datePickerListener;

    public interface DatePickerListener {
        void onDatePicked(int year, int monthOfYear, int dayOfMonth);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("initialDate")) {
                // The value stored under this key must be a DateTime; any other Serializable makes
                // this cast throw ClassCastException.
                DateTime initialDate = (DateTime) bundle.getSerializable("initialDate");
                year = initialDate.getYear();
                // Joda months are 1-based, the picker expects 0-based months
                month = initialDate.getMonthOfYear() - 1;
                day = initialDate.getDayOfMonth();
            }
        }

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (datePickerListener != null) {
            // monthOfYear is zero-based here, so picking March passes 2.
            datePickerListener.onDatePicked(year, monthOfYear, dayOfMonth);
        }
    }
}
