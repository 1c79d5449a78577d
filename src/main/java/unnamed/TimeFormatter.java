package unnamed;

import Utility.Utils;

public class TimeFormatter {

    /** A time in milliseconds as "m:ss". */
    public static String format(float milliseconds) {
        return Utils.milliSecondsToTimer((long) milliseconds);
    }
}
