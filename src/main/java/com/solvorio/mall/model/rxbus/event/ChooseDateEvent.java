package com.solvorio.mall.model.rxbus.event;

/**
 * Posted when the user picks a date for the earnings lists.
 */
public class ChooseDateEvent {

    /**
     * Carried unchanged; null and empty are not checked here.
     */
    private final String mDate;

    public ChooseDateEvent(String date) {
        mDate = date;
    }

    public String getmDate() {
        return mDate;
    }
}
