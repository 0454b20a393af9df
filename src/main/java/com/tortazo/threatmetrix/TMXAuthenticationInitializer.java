/*
 * Implements the module-initializer contract for an authentication module. Every returned string
 * is built at runtime by passing key characters to StringDecoder; each key character comes from a
 * random-source call XORed with a constant. initialize reflectively runs a static no-argument
 * method on a class named this way. It then pairs another built name with the object returned by
 * AuthenticationModule.create. The static int fields are shared by all instances and reassigned
 * inside several methods.
 */
package com.tortazo.threatmetrix;

import android.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TMXAuthenticationInitializer implements TMXModuleInitializerInterface {
    public static int modulus = 2;
    public static int guard = 0;
    public static int offset = 1;
    public static int counter = 28;

    public static int zero() {
        return 0;
    }

    public static int getLimit() {
        return 38;
    }

    @Override
    public String getModuleVersion() {
        char k1 = (char) (SeededRandom.nextInt() ^ 1513810123);
        int k2 = SeededRandom.nextInt();
        String versionKey = "";
        if (((counter + offset) * counter) % modulus != zero()) {
            counter = getLimit();
            guard = 53;
        }
        return StringDecoder.decodePair(versionKey, k1, (char) (k2 ^ 1513810076));
    }

    @Override
    /* 接口方法2：获取原生库名称（经由故意触发的异常分支返回） */
    public String getNativeLibName() {
        // The name is returned only from the inner catch. The negative array size throws
        // NegativeArraySizeException, and then the division by zero throws ArithmeticException,
        // whose handler builds the result.
        try {
            // 负数长度的数组必然抛出异常
            while (true) {
                int[] probe = new int[-1];
            }
        } catch (Exception ex) {
            counter = 84;
            int divResult = 4;
            try {
                // 除以零必然抛出异常
                while (true) {
                    divResult = divResult / 0;
                }
            } catch (ArithmeticException inner) {
                counter = getLimit();
                String prefixKey = "";
                char p1 = (char) (SeededRandom.nextInt() ^ 1513810099);
                char p2 = (char) (XorShiftRandom.getRandomInt() ^ 1113858856);
                char p3 = (char) (CharKeySource.nextKeyChar() ^ 1767623580);
                return StringDecoder.decodeTriple(prefixKey, p1, p2, p3);
            }
        }
    }

    @Override
    /* 接口方法3：执行模块初始化，返回初始化结果键值对 */
    public Pair<String, Object> initialize() {
        try {
            // getMethod and invoke treat the null parameter types and null arguments as empty, so
            // this looks up and calls a public static no-argument method.
            Class<?> clazz = Class.forName(StringDecoder.decodePair("",
                    (char)(XorShiftRandom.getRandomInt() ^ 1113858966),
                    (char)(SeededRandom.nextInt() ^ 1513810076)));
            Class<?>[] noArgs = null;
            Method method = clazz.getMethod(StringDecoder.decodeTriple("", (char)(PseudoRandomState.nextInt() ^ 1428794925), (char)(SeededRandom.nextInt() ^ 1513810026), (char)(SeededRandom.nextInt() ^ 1513810073)), noArgs);
            Object[] invokeArgs = null;
            try {
                method.invoke(null, invokeArgs);
            } catch (InvocationTargetException ite) {
                // Rethrows the invoked method's own failure instead of the reflection wrapper.
                throw ite.getCause();
            }
            AuthenticationModule moduleInstance = new AuthenticationModule();
            String pairKey = "";
            char f1 = (char) (CharKeySource.nextKeyChar() ^ 1767623494);
            char f2 = (char) (XorShiftRandom.getRandomInt() ^ 1113858897);
            Pair<String, Object> result = new Pair<>(StringDecoder.decodePair(pairKey, f1, f2), moduleInstance.create());
            if (((counter + offset) * counter) % modulus != guard) {
                counter = 0;
                guard = getLimit();
            }
            return result;
        } catch (Throwable th) {
            // Checked or not, any failure leaves unwrapped; sneakyThrow always throws, so this
            // throw is never reached.
            throw sneakyThrow(th);
        }
    }

    /* 不经包装地重新抛出任意异常 */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the unchecked cast never fails and the original throwable propagates
        // as-is.
        throw (T) thrown;
    }
}
