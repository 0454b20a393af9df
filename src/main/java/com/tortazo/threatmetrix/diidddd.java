/*
 * Keeps four shared static ints (checkState, checkStep, checkModulus, checkRemainder) and runs
 * methods that compare the product of state and step, taken modulo a divisor, against
 * checkRemainder, reloading fields from reflective calls when they differ. Every reflective target
 * is found by Class.forName and getMethod or getDeclaredMethod on names built at run time by
 * ddiidii from chars XORed with values returned by other classes. Each call unwraps
 * InvocationTargetException, and the public methods rethrow any throwable unchecked through
 * rethrow$. The methods read and write the same static fields without locking, so their results
 * depend on call order.
 */
package com.tortazo.threatmetrix;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class diidddd {

    /**
     * Starts at 0, the default for a static int, and is the value every check compares its
     * remainder against.
     */
    public static int checkRemainder;
    private static String u0075u007500750075u;
    private static boolean uu0075007500750075u;
    private static String uuu007500750075u;
    /**
     * With the starting values 53, 2 and 1 the product is (1 + 53) * 53 = 2862, and 2862 % 2 = 0
     * matches the starting checkRemainder of 0, so the checks start out equal.
     */
    public static int checkState = 53;
    public static int checkModulus = 2;
    public static int checkStep = 1;

    /**
     * Only when the remainder check fails does it call a reflected no-argument static method,
     * store the returned Integer as checkState and set checkRemainder to 98; with the starting
     * values nothing changes. Lookup failures such as a missing class propagate through the throws
     * Throwable clause.
     */
    private static void a006100610061a00610061() throws Throwable {
        int newState = 0;
        if ((checkStep + checkState) * checkState % checkModulus != checkRemainder) {

            Class<?> clazz = Class.forName(ddiidii.x00780078x0078x0078("", (char) (0x5a3ae811 ^ didddii.xxx007800780078x()), (char) (0x695bcb97 ^ diiiidi.xx00780078x0078x())));
            Method method = clazz.getMethod(ddiidii.x00780078x0078x0078("", (char) (0x695bcb0a ^ diiiidi.xx00780078x0078x()), (char) (0x5529ae83 ^ XoroshiroRandom.nextInt())), null);

            try {
                // A null receiver and null argument array call a static method with no parameters;
                // a non-Integer result throws ClassCastException and a null result throws
                // NullPointerException when unboxed.
                Object retval = method.invoke(null, null);
                newState = ((Integer) retval).intValue();
            } catch (InvocationTargetException e) {
                // Unwrapping makes the caller see the exception the invoked method itself threw
                // rather than the reflective wrapper.
                throw e.getCause();
            }

            checkState = newState;
            checkRemainder = 98;
        }
    }

    /**
     * Fetches a reflected boolean and a reflected divisor, then checks the product; on mismatch it
     * sets checkState to 48 and reloads checkRemainder reflectively. The boolean then picks one of
     * two reflected calls, and only the false branch repeats the check with checkModulus.
     */
    public static void a00610061a006100610061() {
        boolean flagSet = false;
        try {
            Class<?> clazzTest = Class.forName(ddiidii.x0078x00780078x0078("", (char) (0x5a3ae8b0 ^ didddii.xxx007800780078x()), (char) (0x42642345 ^ ddiddii.x0078x007800780078x()), (char) (0x5a3ae89e ^ didddii.xxx007800780078x())));

            Method methodTest = clazzTest.getMethod(ddiidii.x0078x00780078x0078("", (char) (0x426423e7 ^ ddiddii.x0078x007800780078x()), (char) (0x695bcb35 ^ diiiidi.xx00780078x0078x()), (char) (0x5529ae81 ^ XoroshiroRandom.nextInt())), null);

            try {
                Object retval = methodTest.invoke(null, null);
                flagSet = ((Boolean) retval).booleanValue();
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // Computed from the fields as they were on entry; int multiplication overflows
            // silently for large values, changing the remainder without raising an error.
            int product = (checkStep + checkState) * checkState;
            int modulus = 0;

            Class<?> clazz10 = Class.forName(ddiidii.x0078x00780078x0078("", (char) (0x5a3ae80a ^ didddii.xxx007800780078x()), (char) (0x695bcbde ^ diiiidi.xx00780078x0078x()), (char) (0x695bcb9d ^ diiiidi.xx00780078x0078x())));

            Method method10 = clazz10.getMethod(ddiidii.x0078x00780078x0078("", (char) (0x4264233f ^ ddiddii.x0078x007800780078x()), (char) (0x5a3ae87c ^ didddii.xxx007800780078x()), (char) (0x695bcb98 ^ diiiidi.xx00780078x0078x())), null);

            try {
                Object retval10 = method10.invoke(null, null);
                modulus = ((Integer) retval10).intValue();
            } catch (InvocationTargetException e1) {
                throw e1.getCause();
            }

            // A reflected divisor of 0 makes the % throw ArithmeticException, which the outer
            // catch rethrows.
            if (product % modulus != checkRemainder) {
                checkState = 48;

                Class<?> clazz5 = Class.forName(ddiidii.x0078x00780078x0078("", (char) (0x5529ae78 ^ XoroshiroRandom.nextInt()), (char) (0x4264239a ^ ddiddii.x0078x007800780078x()), (char) (0x42642352 ^ ddiddii.x0078x007800780078x())));

                Method method5 = clazz5.getMethod(ddiidii.x00780078x0078x0078("", (char) (0x42642383 ^ ddiddii.x0078x007800780078x()), (char) (0x5a3ae890 ^ didddii.xxx007800780078x())), null);

                try {
                    Object retval5 = method5.invoke(null, null);
                    checkRemainder = ((Integer) retval5).intValue();
                } catch (InvocationTargetException e2) {
                    throw e2.getCause();
                }
            }

            // True runs one declared method; false runs another and then rechecks using the
            // checkModulus field instead of the reflected divisor.
            if (flagSet) {

                Class<?> clazz79420 = Class.forName(ddiidii.x0078x00780078x0078("", (char) (0x5a3ae8c7 ^ didddii.xxx007800780078x()), (char) (0x695bcbe9 ^ diiiidi.xx00780078x0078x()), (char) (0x42642356 ^ ddiddii.x0078x007800780078x())));

                // getDeclaredMethod finds a method declared on that class whatever its access, but
                // not an inherited one.
                Method method13 = clazz79420.getDeclaredMethod(ddiidii.x0078x00780078x0078("", (char) (0x5529aeb4 ^ XoroshiroRandom.nextInt()), (char) (0x426423de ^ ddiddii.x0078x007800780078x()), (char) (0x5a3ae89f ^ didddii.xxx007800780078x())), null);

                try {
                    method13.invoke(null, null);
                } catch (InvocationTargetException e3) {
                    throw e3.getCause();
                }
            } else {

                Class<?> clazz1 = Class.forName(ddiidii.x00780078x0078x0078("", (char) (0x5a3ae8b2 ^ didddii.xxx007800780078x()), (char) (0x42642356 ^ ddiddii.x0078x007800780078x())));
                Method method4 = clazz1.getDeclaredMethod(ddiidii.x0078x00780078x0078("", (char) (0x5529ae8b ^ XoroshiroRandom.nextInt()), (char) (0x5a3ae821 ^ didddii.xxx007800780078x()), (char) (0x42642353 ^ ddiddii.x0078x007800780078x())), null);
                try {
                    method4.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }

                int updatedProduct = (checkStep + checkState) * checkState;
                // For example, with checkState 48, checkStep 1 and checkModulus 2 the product is
                // 49 * 48 = 2352 and 2352 % 2 = 0, so the fields become 87 and 9 only when
                // checkRemainder is not 0.
                if (updatedProduct % checkModulus != checkRemainder) {
                    checkState = 87;
                    checkRemainder = 9;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the lookups and calls leave as they are, not wrapped.
            throw rethrow$(thrown);
        }
    }

    /**
     * Calls a first reflected method; if it returns normally, one of two follow-ups chosen by
     * uu0075007500750075u runs, and the method returns as soon as that follow-up succeeds. Any
     * Exception from the first call or the follow-up is passed to one last reflected
     * single-argument method.
     */
    public static void a0061aa006100610061() {
        try {
            Class<?> clazz11 = Class.forName(ddiidii.x0078x00780078x0078("", (char) (0x426423a2 ^ ddiddii.x0078x007800780078x()), (char) (0x5a3ae8b3 ^ didddii.xxx007800780078x()), (char) (0x42642351 ^ ddiddii.x0078x007800780078x())));

            Method method0 = clazz11.getMethod(ddiidii.x00780078x0078x0078("", (char) (0x695bcbc9 ^ diiiidi.xx00780078x0078x()), (char) (0x5a3ae89b ^ didddii.xxx007800780078x())), null);

            // Any exception from the calls below is handed to the reporting method at the end.
            Exception failure = null;

            try {
                try {
                    method0.invoke(null, null);
                } catch (InvocationTargetException e3) {
                    throw e3.getCause();
                }
            } catch (Exception e) {
                failure = e;
            }

            if (failure == null) {
                if (uu0075007500750075u) {
                    Class<?> clazz1 = Class.forName(ddiidii.x00780078x0078x0078("", (char) (0x5a3ae89a ^ didddii.xxx007800780078x()), (char) (0x695bcb9b ^ diiiidi.xx00780078x0078x())));

                    // The three parameter types are also loaded by name, so a missing parameter
                    // class fails the lookup before any call is made.
                    Method method7 = clazz1.getMethod(ddiidii.x00780078x0078x0078("", (char) (0x42642305 ^ ddiddii.x0078x007800780078x()), (char) (0x42642357 ^ ddiddii.x0078x007800780078x())), new Class<?>[] {Class.forName(ddiidii.x00780078x0078x0078("", (char) (0x426423f4 ^ ddiddii.x0078x007800780078x()), (char) (0x5529ae80 ^ XoroshiroRandom.nextInt()))), Class.forName(ddiidii.x0078x00780078x0078("", (char) (0x5529aea5 ^ XoroshiroRandom.nextInt()), (char) (0x426423ef ^ ddiddii.x0078x007800780078x()), (char) (0x695bcb98 ^ diiiidi.xx00780078x0078x()))), Class.forName(ddiidii.x00780078x0078x0078("", (char) (0x5529ae44 ^ XoroshiroRandom.nextInt()), (char) (0x42642356 ^ ddiddii.x0078x007800780078x())))});

                    // The two string fields fill the first two positions and null the third; a
                    // count or type mismatch makes invoke throw IllegalArgumentException, which
                    // the catch below records as the failure.
                    Object[] invoc = {uuu007500750075u, u0075u007500750075u, null};

                    try {
                        try {
                            method7.invoke(null, invoc);
                        } catch (InvocationTargetException e7) {
                            throw e7.getCause();
                        }
                        // Returning here skips the reporting call, which is reached only after a
                        // failure.
                        return;
                    } catch (Exception e) {
                        failure = e;
                    }
                } else {

                    Class<?> clazz9 = Class.forName(ddiidii.x00780078x0078x0078("", (char) (0x42642317 ^ ddiddii.x0078x007800780078x()), (char) (0x5529ae8e ^ XoroshiroRandom.nextInt())));

                    Method method8 = clazz9.getMethod(ddiidii.x0078x00780078x0078("", (char) (0x695bcbf1 ^ diiiidi.xx00780078x0078x()), (char) (0x426423e7 ^ ddiddii.x0078x007800780078x()), (char) (0x5a3ae899 ^ didddii.xxx007800780078x())), null);

                    try {
                        try {
                            method8.invoke(null, null);
                        } catch (InvocationTargetException e8) {
                            throw e8.getCause();
                        }
                        return;
                    } catch (Exception e) {
                        failure = e;
                    }
                }
            }

            // Reached only with failure set, since both branches above either return or record an
            // exception.
            Class<?> clazz10 = Class.forName(ddiidii.x0078x00780078x0078("", (char) (0x695bcbca ^ diiiidi.xx00780078x0078x()), (char) (0x695bcb51 ^ diiiidi.xx00780078x0078x()), (char) (0x695bcb9a ^ diiiidi.xx00780078x0078x())));

            Method method11 = clazz10.getMethod(ddiidii.x0078x00780078x0078("", (char) (0x5529aeba ^ XoroshiroRandom.nextInt()), (char) (0x5a3ae8b2 ^ didddii.xxx007800780078x()), (char) (0x695bcb98 ^ diiiidi.xx00780078x0078x())), new Class<?>[] {Class.forName(ddiidii.x00780078x0078x0078("", (char) (0x695bcb25 ^ diiiidi.xx00780078x0078x()), (char) (0x5529ae80 ^ XoroshiroRandom.nextInt())))});

            Object[] inv = {failure};
            try {
                method11.invoke(null, inv);
            } catch (InvocationTargetException e12) {
                throw e12.getCause();
            } catch (Exception e11) {
                throw e11;
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Empty body; calling it has no effect.
     */
    private static void aa00610061a00610061() {}

    private static void aa0061a006100610061() {}

    /**
     * Runs three steps in order: if the product modulo checkModulus is not 0, reload checkState
     * reflectively and set checkStep to 24; invoke one reflected method; then recheck against a
     * reflected divisor and, on mismatch, reload checkState and checkRemainder from two more
     * reflected calls.
     */
    private static void aaa0061006100610061() {
        try {
            int val5 = 0;
            int product = 0;

            // With the starting values 53 * (1 + 53) = 2862 and 2862 % 2 = 0, so the block is
            // skipped; once checkStep is 24, an odd checkState such as 53 gives 53 * 77 = 4081,
            // odd, and the block runs.
            if (checkState * (checkStep + checkState) % checkModulus != 0) {

                Class<?> clazz4 = Class.forName(ddiidii.x00780078x0078x0078("", (char) (0x5a3ae86a ^ didddii.xxx007800780078x()), (char) (0x42642350 ^ ddiddii.x0078x007800780078x())));
                Method method5 = clazz4.getMethod(ddiidii.x0078x00780078x0078("", (char) (0x5a3ae843 ^ didddii.xxx007800780078x()), (char) (0x5529aeb3 ^ XoroshiroRandom.nextInt()), (char) (0x5529ae80 ^ XoroshiroRandom.nextInt())), null);

                try {
                    Object retval12 = method5.invoke(null, null);
                    val5 = ((Integer) retval12).intValue();
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }

                checkState = val5;
                checkStep = 24;
            }

            Class<?> clazz2 = Class.forName(ddiidii.x00780078x0078x0078("", (char) (0x695bcbef ^ diiiidi.xx00780078x0078x()), (char) (0x695bcb99 ^ diiiidi.xx00780078x0078x())));
            Method method7 = clazz2.getMethod(ddiidii.x00780078x0078x0078("", (char) (0x695bcbdd ^ diiiidi.xx00780078x0078x()), (char) (0x5a3ae89e ^ didddii.xxx007800780078x())), null);

            try {
                method7.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e2) {
                throw e2;
            }

            // Recomputed after the reflected call above so it uses the field values as they stand
            // now.
            product = checkState * (checkStep + checkState);
            Class<?> clazz3 = Class.forName(ddiidii.x0078x00780078x0078("", (char) (0x695bcb74 ^ diiiidi.xx00780078x0078x()), (char) (0x5a3ae8ba ^ didddii.xxx007800780078x()), (char) (0x5529ae87 ^ XoroshiroRandom.nextInt())));
            Method method1 = clazz3.getMethod(ddiidii.x00780078x0078x0078("", (char) (0x5529ae92 ^ XoroshiroRandom.nextInt()), (char) (0x42642354 ^ ddiddii.x0078x007800780078x())), null);
            int modulus = 0;

            try {
                Object ret = method1.invoke(null, null);
                modulus = ((Integer) ret).intValue();
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // The divisor here is the reflected value, not checkModulus; a 0 throws
            // ArithmeticException.
            if (product % modulus != checkRemainder) {
                Class<?> clazz7 = Class.forName(ddiidii.x0078x00780078x0078("", (char) (0x695bcb0d ^ diiiidi.xx00780078x0078x()), (char) (0x695bcb6e ^ diiiidi.xx00780078x0078x()), (char) (0x42642357 ^ ddiddii.x0078x007800780078x())));
                Method method3 = clazz7.getMethod(ddiidii.x00780078x0078x0078("", (char) (0x5a3ae894 ^ didddii.xxx007800780078x()), (char) (0x5529ae84 ^ XoroshiroRandom.nextInt())), null);
                int retval31 = 0;

                try {
                    Object retval1 = method3.invoke(null, null);
                    retval31 = ((Integer) retval1).intValue();
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }

                // checkState is stored before the second lookup, so if that lookup or call fails,
                // checkState keeps its new value while checkRemainder stays old.
                checkState = retval31;

                Class<?> clazz5 = Class.forName(ddiidii.x0078x00780078x0078("", (char) (0x42642365 ^ ddiddii.x0078x007800780078x()), (char) (0x695bcb3b ^ diiiidi.xx00780078x0078x()), (char) (0x5529ae86 ^ XoroshiroRandom.nextInt())));
                Method method4 = clazz5.getMethod(ddiidii.x0078x00780078x0078("", (char) (0x695bcbb0 ^ diiiidi.xx00780078x0078x()), (char) (0x695bcbcc ^ diiiidi.xx00780078x0078x()), (char) (0x695bcb9f ^ diiiidi.xx00780078x0078x())), null);
                int retval2 = 0;

                try {
                    Object ret2 = method4.invoke(null, null);
                    retval2 = ((Integer) ret2).intValue();
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }

                checkRemainder = retval2;
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static void aaaa006100610061() {}

    /**
     * Returns the constant 2, equal to the starting checkModulus.
     */
    public static int mm006Dmmmm() {
        return 2;
    }

    /**
     * Returns the constant 73.
     */
    public static int xx00780078007800780078() {
        return 73;
    }

    // Throws any throwable unchecked, so callers need no throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable leaves unchanged; the
        // RuntimeException return type is never produced and lets callers write throw
        // rethrow$(...).
        throw (T) thrown;
    }
}
