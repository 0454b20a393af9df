/*
 * Reads the block size, the available block count and the total block count for a file system path
 * by calling methods on the class named by ServiceNames.STAT_FS through reflection. The class and
 * six methods, a long and an int variant for each value, are resolved once when this class loads,
 * and each constructor call creates one instance for its path. Each getter tries the long variant
 * first, falls back to the int variant, and returns 0 when neither method was found or both calls
 * gave null.
 */
package com.tortazo.threatmetrix;

import java.lang.reflect.Method;

import javax.annotation.Nullable;

public class StatFsWrapper extends ReflectionHelper {

    /**
     * Null when the class cannot be found, in which case every constructor stores a null instance.
     */
    private static final Class<?> STAT_FS_CLASS = findClass(ServiceNames.STAT_FS);
    private static final Method getBlockSizeMethod;
    private static final Method getBlockSizeLongMethod;
    private static final Method getAvailableBlocksMethod;
    private static final Method getAvailableBlocksLongMethod;
    private static final Method getBlockCountMethod;
    private static final Method getBlockCountLongMethod;
    /**
     * Null when STAT_FS_CLASS is null; otherwise it holds whatever createInstance returned for the
     * path.
     */
    @Nullable
    private final Object statFsInstance;

    static {
        // Any lookup can leave its field null, and every getter checks for that before invoking
        // the method.
        getBlockSizeMethod = findMethod(STAT_FS_CLASS, "getBlockSize");
        getBlockSizeLongMethod = findMethod(STAT_FS_CLASS, "getBlockSizeLong");
        getAvailableBlocksMethod = findMethod(STAT_FS_CLASS, "getAvailableBlocks");
        getAvailableBlocksLongMethod = findMethod(STAT_FS_CLASS, "getAvailableBlocksLong");
        getBlockCountMethod = findMethod(STAT_FS_CLASS, "getBlockCount");
        getBlockCountLongMethod = findMethod(STAT_FS_CLASS, "getBlockCountLong");
    }

    public StatFsWrapper(String path) {
        // The path goes to the class's constructor that takes a single String.
        statFsInstance = STAT_FS_CLASS == null ? null : createInstance(STAT_FS_CLASS, new Class[]{String.class}, new Object[]{path});
    }

    public long getBlockSize() {
        Long result;

        // The long variant is tried first because it can hold values beyond the int range.
        if (getBlockSizeLongMethod != null) {
            result = (Long) invokeMethod(statFsInstance, getBlockSizeLongMethod);
            if (result != null) {
                return result;
            }
        }

        // In the fallback, an int result such as 4096 is widened to 4096L.
        if (getBlockSizeMethod != null) {
            Integer result1 = (Integer) invokeMethod(statFsInstance, getBlockSizeMethod);
            if (result1 != null) {
                return result1.intValue();
            }
        }

        // A return of 0 means the value could not be read; it does not mean the file system is
        // empty.
        return 0;
    }

    public long getAvailableBlocks() {
        Long result;

        // Same long-then-int order as getBlockSize, with the same 0 result when both attempts
        // fail.
        if (getAvailableBlocksLongMethod != null) {
            result = (Long) invokeMethod(statFsInstance, getAvailableBlocksLongMethod);
            if (result != null) {
                return result;
            }
        }

        if (getAvailableBlocksMethod != null) {
            Integer result1 = (Integer) invokeMethod(statFsInstance, getAvailableBlocksMethod);
            if (result1 != null) {
                return result1.intValue();
            }
        }

        return 0;
    }

    public long getBlockCount() {
        Long result;

        // A count above Integer.MAX_VALUE is kept only when the long variant exists and returns a
        // value.
        if (getBlockCountLongMethod != null) {
            result = (Long) invokeMethod(statFsInstance, getBlockCountLongMethod);
            if (result != null) {
                return result;
            }
        }

        if (getBlockCountMethod != null) {
            Integer result1 = (Integer) invokeMethod(statFsInstance, getBlockCountMethod);
            if (result1 != null) {
                return result1.intValue();
            }
        }

        return 0;
    }

}
