package com.tortazo.threatmetrix;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * Keeps pending static calls (class, method, argument) under encoded record keys and
 * dispatches the ones whose record is too old or whose thread is no longer alive.
 */
public class didddid {
    // Counters of the opaque predicates spread through this class
    public static int modulus = 2;
    public static int step;
    public static String sealedPayload;
    public static String sealedToken;
    public static int stateA;
    public static int stateB;
    public static final Map<ByteBuffer, Object> bufferMap;

    static {
        try {
            stateA = 20;
            step = 1;
            HashMap<ByteBuffer, Object> map = new HashMap<>();
            Method firstGetter = Class.forName(ddiidii.decodeA("",
                    (char) (didddii.nextInt() ^ 0x5a3ae808), (char) (XoroshiroRandom.nextInt() ^ 0x5529ae84)))
                    .getMethod(ddiidii.decodeA("",
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae27), (char) (diiiidi.getKey() ^ 0x695bcb96)),
                    null);
            Object first;
            try {
                first = firstGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int firstValue = (Integer) first;
            Method secondGetter = Class.forName(ddiidii.decodeA("",
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae3f), (char) (diiiidi.getKey() ^ 0x695bcb99)))
                    .getMethod(ddiidii.decodeA("",
                    (char) (diiiidi.getKey() ^ 0x695bcbac), (char) (diiiidi.getKey() ^ 0x695bcb97)),
                    null);
            Object second;
            try {
                second = secondGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int sum = firstValue + (Integer) second;
            Method thirdGetter = Class.forName(ddiidii.decodeB("",
                    (char) (ddiddii.getRandomInt() ^ 0x4264238e),
                    (char) (ddiddii.getRandomInt() ^ 0x42642389),
                    (char) (ddiddii.getRandomInt() ^ 0x42642351)))
                    .getMethod(ddiidii.decodeA("",
                    (char) (ddiddii.getRandomInt() ^ 0x4264233a),
                    (char) (didddii.nextInt() ^ 0x5a3ae898)), null);
            Object third;
            try {
                third = thirdGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (sum * (Integer) third % modulus != stateB) {
                stateA = 10;
                Method stateGetter = Class.forName(ddiidii.decodeB("",
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae9a),
                        (char) (didddii.nextInt() ^ 0x5a3ae8cd),
                        (char) (diiiidi.getKey() ^ 0x695bcb9e)))
                        .getMethod(ddiidii.decodeA("",
                        (char) (didddii.nextInt() ^ 0x5a3ae865),
                        (char) (0x5529ae84 ^ XoroshiroRandom.nextInt())), null);
                Object state;
                try {
                    state = stateGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateB = (Integer) state;
            }
            bufferMap = map;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void c006300630063c00630063() throws Exception {
        try {
            Map<String, Object> description = new HashMap<>();
            List<ByteBuffer> expiredObjects = new ArrayList<>();
            Method mtd = Class.forName(ddiidii.decodeA("",
                    (char) (didddii.nextInt() ^ 0x5a3ae8ca), (char) (XoroshiroRandom.nextInt() ^ 0x5529ae83)))
                    .getDeclaredMethod(ddiidii.decodeA("",
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529aedc),
                    (char) (ddiddii.getRandomInt() ^ 0x42642359)),
                    Class.forName(ddiidii.decodeA("",
                    (char) (ddiddii.getRandomInt() ^ 0x426423ea),
                    (char) (diiiidi.getKey() ^ 0x695bcb9e))),
                    Class.forName(ddiidii.decodeA("",
                    (char) (ddiddii.getRandomInt() ^ 0x42642355),
                    (char) (diiiidi.getKey() ^ 0x695bcb98))));
            try {
                mtd.invoke(null, new Object[]{description, expiredObjects});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            for (String strcat : description.keySet()) {
                StringTokenizer tokenizer = new StringTokenizer(strcat,
                        ddiidii.decodeB("", (char) (ddiddii.getRandomInt() ^ 0x426423b9),
                        (char) (diiiidi.getKey() ^ 0x695bcbf1),
                        (char) (ddiddii.getRandomInt() ^ 0x42642353)));
                String className = tokenizer.nextToken();
                String methodName = tokenizer.nextToken();
                Class<?> clazz = Class.forName(className);
                Object param = description.get(strcat);
                if (param == null) {
                    clazz.getMethod(methodName, null).invoke(null, null);
                    continue;
                }
                if (param instanceof String) {
                    int current = stateA;
                    if ((step + current) * current % modulus != stateB) {
                        stateA = 0;
                        Method stateGetter = Class.forName(ddiidii.decodeB("",
                                (char) (XoroshiroRandom.nextInt() ^ 0x5529ae4f),
                                (char) (diiiidi.getKey() ^ 0x695bcb39),
                                (char) (diiiidi.getKey() ^ 0x695bcb98)))
                                .getMethod(ddiidii.decodeA("",
                                (char) (ddiddii.getRandomInt() ^ 0x426423bf),
                                (char) (ddiddii.getRandomInt() ^ 0x42642359)), null);
                        Object state;
                        try {
                            state = stateGetter.invoke(null, null);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        stateB = (Integer) state;
                    }
                    Method method = clazz.getMethod(methodName, String.class);
                    int refreshed = stateA;
                    if (refreshed * (step + refreshed) % modulus != 0) {
                        stateA = 39;
                        Method stateGetter = Class.forName(ddiidii.decodeB("",
                                (char) (ddiddii.getRandomInt() ^ 0x426423d9),
                                (char) (diiiidi.getKey() ^ 0x695bcb1e),
                                (char) (XoroshiroRandom.nextInt() ^ 0x5529ae87)))
                                .getMethod(ddiidii.decodeA("",
                                (char) (XoroshiroRandom.nextInt() ^ 0x5529ae22),
                                (char) (XoroshiroRandom.nextInt() ^ 0x5529ae80)), null);
                        Object state;
                        try {
                            state = stateGetter.invoke(null, null);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        stateB = (Integer) state;
                    }
                    method.invoke(null, (String) param);
                    continue;
                }
                clazz.getMethod(methodName, Context.class).invoke(null, (Context) param);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static byte[] c00630063c006300630063(String buffer) {
        try {
            encrypt: {
                byte[] data;
                try {
                    data = buffer.getBytes();
                } catch (Exception e) {
                    break encrypt;
                }
                Method keyGetter = Class.forName(ddiidii.decodeA("",
                        (char) (ddiddii.getRandomInt() ^ 0x426423e3),
                        (char) (ddiddii.getRandomInt() ^ 0x42642355)))
                        .getMethod(ddiidii.decodeB("",
                        (char) (diiiidi.getKey() ^ 0x695bcbb2),
                        (char) (didddii.nextInt() ^ 0x5a3ae8db),
                        (char) (ddiddii.getRandomInt() ^ 0x42642352)), null);
                Object keyResult;
                try {
                    try {
                        keyResult = keyGetter.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Exception e) {
                    break encrypt;
                }
                byte[] key = (byte[]) keyResult;
                Method ivGetter = Class.forName(ddiidii.decodeA("",
                        (char) (ddiddii.getRandomInt() ^ 0x4264236a),
                        (char) (ddiddii.getRandomInt() ^ 0x42642350)))
                        .getMethod(ddiidii.decodeA("",
                        (char) (ddiddii.getRandomInt() ^ 0x426423c2),
                        (char) (diiiidi.getKey() ^ 0x695bcb9b)), null);
                Object ivResult;
                try {
                    try {
                        ivResult = ivGetter.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Exception e) {
                    break encrypt;
                }
                byte[] iv = (byte[]) ivResult;
                Method cipher = Class.forName(ddiidii.decodeA("",
                        (char) (ddiddii.getRandomInt() ^ 0x426423a4),
                        (char) (didddii.nextInt() ^ 0x5a3ae890)))
                        .getMethod(ddiidii.decodeB("",
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae73),
                        (char) (didddii.nextInt() ^ 0x5a3ae8c0),
                        (char) (diiiidi.getKey() ^ 0x695bcb9d)),
                        Class.forName(ddiidii.decodeA("",
                        (char) (diiiidi.getKey() ^ 0x695bcb1d),
                        (char) (0x42642350 ^ ddiddii.getRandomInt()))),
                        Class.forName(ddiidii.decodeB("",
                        (char) (diiiidi.getKey() ^ 0x695bcbf0),
                        (char) (diiiidi.getKey() ^ 0x695bcb7e),
                        (char) (didddii.nextInt() ^ 0x5a3ae89a))),
                        Class.forName(ddiidii.decodeB("",
                        (char) (ddiddii.getRandomInt() ^ 0x42642373),
                        (char) (diiiidi.getKey() ^ 0x695bcb6e),
                        (char) (diiiidi.getKey() ^ 0x695bcb98))));
                Object encrypted;
                try {
                    try {
                        encrypted = cipher.invoke(null, new Object[]{data, key, iv});
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Exception e) {
                    break encrypt;
                }
                return (byte[]) encrypted;
            }
            // Any failure above ends here with an empty result
            int current = stateA;
            int predicate = (step + current) * current % modulus;
            Method predicateGetter = Class.forName(ddiidii.decodeA("",
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529aebd), (char) (diiiidi.getKey() ^ 0x695bcb9a)))
                    .getMethod(ddiidii.decodeA("",
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae5b),
                    (char) (ddiddii.getRandomInt() ^ 0x42642351)), null);
            Object expected;
            try {
                expected = predicateGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (predicate != (Integer) expected) {
                Method stateGetter = Class.forName(ddiidii.decodeB("",
                        (char) (didddii.nextInt() ^ 0x5a3ae849),
                        (char) (diiiidi.getKey() ^ 0x695bcbfe),
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae84)))
                        .getMethod(ddiidii.decodeA("",
                        (char) (ddiddii.getRandomInt() ^ 0x426423b2),
                        (char) (didddii.nextInt() ^ 0x5a3ae89b)), null);
                Object state;
                try {
                    state = stateGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateA = (Integer) state;
                Method expectedGetter = Class.forName(ddiidii.decodeB("",
                        (char) (ddiddii.getRandomInt() ^ 0x42642364),
                        (char) (diiiidi.getKey() ^ 0x695bcbcc),
                        (char) (0x695bcb9d ^ diiiidi.getKey())))
                        .getMethod(ddiidii.decodeB("",
                        (char) (ddiddii.getRandomInt() ^ 0x42642328),
                        (char) (diiiidi.getKey() ^ 0x695bcb36),
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae82)), null);
                Object newExpected;
                try {
                    newExpected = expectedGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateB = (Integer) newExpected;
            }
            return new byte[0];
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static byte[] c0063c0063006300630063() {
        try {
            Method decoder = Class.forName(ddiidii.decodeA("",
                    (char) (diiiidi.getKey() ^ 0x695bcb76),
                    (char) (ddiddii.getRandomInt() ^ 0x42642356)))
                    .getMethod(ddiidii.decodeA("",
                    (char) (didddii.nextInt() ^ 0x5a3ae8ec),
                    (char) (ddiddii.getRandomInt() ^ 0x42642350)),
                    Class.forName(ddiidii.decodeB("",
                    (char) (diiiidi.getKey() ^ 0x695bcb5d), (char) (XoroshiroRandom.nextInt() ^ 0x5529ae8a),
                    (char) (didddii.nextInt() ^ 0x5a3ae89e))));
            Object decoded;
            try {
                decoded = decoder.invoke(null, new Object[]{sealedToken});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            byte[] bytes = (byte[]) decoded;
            int current = stateA;
            int currentStep = step;
            int currentModulus = modulus;
            if ((current + currentStep) * current % currentModulus != 0) {
                if (current * (currentStep + current) % currentModulus != 0) {
                    stateA = 11;
                    Method expectedGetter = Class.forName(ddiidii.decodeB("",
                            (char) (XoroshiroRandom.nextInt() ^ 0x5529aecb),
                            (char) (ddiddii.getRandomInt() ^ 0x42642316),
                            (char) (XoroshiroRandom.nextInt() ^ 0x5529ae81)))
                            .getMethod(ddiidii.decodeB("",
                            (char) (ddiddii.getRandomInt() ^ 0x42642378),
                            (char) (didddii.nextInt() ^ 0x5a3ae8fb),
                            (char) (didddii.nextInt() ^ 0x5a3ae89f)), null);
                    Object expected;
                    try {
                        expected = expectedGetter.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    stateB = (Integer) expected;
                }
                Method stateGetter = Class.forName(ddiidii.decodeB("",
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae23),
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae11),
                        (char) (ddiddii.getRandomInt() ^ 0x42642354)))
                        .getMethod(ddiidii.decodeB("",
                        (char) (ddiddii.getRandomInt() ^ 0x4264237e),
                        (char) (diiiidi.getKey() ^ 0x695bcb6d),
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae85)), null);
                Object state;
                try {
                    state = stateGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateA = (Integer) state;
                Method expectedGetter = Class.forName(ddiidii.decodeB("",
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529aeb6),
                        (char) (diiiidi.getKey() ^ 0x695bcba0),
                        (char) (diiiidi.getKey() ^ 0x695bcb9d)))
                        .getMethod(ddiidii.decodeA("",
                        (char) (didddii.nextInt() ^ 0x5a3ae837),
                        (char) (diiiidi.getKey() ^ 0x695bcb9d)), null);
                Object expected;
                try {
                    expected = expectedGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateB = (Integer) expected;
            }
            return bytes;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the record key from the call id, the mapped thread id, the class name, the method
     * name and the current time, encodes it and registers the argument under it.
     */
    public static void c0063c0063c00630063(int code, long timestamp, String uid, String key, Object data) {
        try {
            String head = code + ddiidii.decodeA("", (char) (XoroshiroRandom.nextInt() ^ 0x5529ae53),
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae87));
            StringBuilder builder = new StringBuilder().append(head);
            Method mapper = Class.forName(ddiidii.decodeA("",
                    (char) (didddii.nextInt() ^ 0x5a3ae86a), (char) (XoroshiroRandom.nextInt() ^ 0x5529ae82)))
                    .getMethod(ddiidii.decodeA("",
                    (char) (ddiddii.getRandomInt() ^ 0x4264239b),
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae8e)), int.class);
            Object mapped;
            try {
                mapped = mapper.invoke(null, new Object[]{(int) timestamp});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int mappedId = (Integer) mapped;
            String withUid = builder.append(mappedId)
                    .append(ddiidii.decodeA("", (char) (ddiddii.getRandomInt() ^ 0x426423a7),
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae81))).toString() + uid
                    + ddiidii.decodeB("", (char) (XoroshiroRandom.nextInt() ^ 0x5529ae9a),
                    (char) (ddiddii.getRandomInt() ^ 0x4264232f),
                    (char) (didddii.nextInt() ^ 0x5a3ae898));
            String withKey = withUid + key + ddiidii.decodeB("", (char) (ddiddii.getRandomInt() ^ 0x426423b4),
                    (char) (didddii.nextInt() ^ 0x5a3ae8c8),
                    (char) (ddiddii.getRandomInt() ^ 0x42642350));
            StringBuilder keyBuilder = new StringBuilder().append(withKey);
            Method clock = Class.forName(ddiidii.decodeB("",
                    (char) (diiiidi.getKey() ^ 0x695bcb90), (char) (XoroshiroRandom.nextInt() ^ 0x5529aea3),
                    (char) (diiiidi.getKey() ^ 0x695bcb9d)))
                    .getMethod(ddiidii.decodeA("",
                    (char) (ddiddii.getRandomInt() ^ 0x4264236f),
                    (char) (didddii.nextInt() ^ 0x5a3ae89c)), null);
            Object now;
            try {
                now = clock.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            long nowMillis = (Long) now;
            String keyFull = keyBuilder.append(nowMillis).toString();
            int current = stateA;
            int currentStep = step;
            int currentModulus = modulus;
            if ((current + currentStep) * current % currentModulus != stateB) {
                stateA = 2;
                stateB = 10;
                if ((currentStep + 2) * 2 % currentModulus != 0) {
                    stateA = 71;
                    stateB = 28;
                }
            }
            Method encoder = Class.forName(ddiidii.decodeA("",
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529aef9), (char) (diiiidi.getKey() ^ 0x695bcb97)))
                    .getMethod(ddiidii.decodeB("",
                    (char) (ddiddii.getRandomInt() ^ 0x4264233b),
                    (char) (ddiddii.getRandomInt() ^ 0x42642368),
                    (char) (ddiddii.getRandomInt() ^ 0x42642351)),
                    Class.forName(ddiidii.decodeA("",
                    (char) (didddii.nextInt() ^ 0x5a3ae820), (char) (0x695bcb97 ^ diiiidi.getKey()))));
            Object encoded;
            try {
                encoded = encoder.invoke(null, new Object[]{keyFull});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            byte[] encodedKey = (byte[]) encoded;
            Method registrar = Class.forName(ddiidii.decodeA("",
                    (char) (diiiidi.getKey() ^ 0x695bcb4a), (char) (XoroshiroRandom.nextInt() ^ 0x5529ae8e)))
                    .getMethod(ddiidii.decodeB("",
                    (char) (didddii.nextInt() ^ 0x5a3ae882),
                    (char) (ddiddii.getRandomInt() ^ 0x42642357),
                    (char) (ddiddii.getRandomInt() ^ 0x42642353)),
                    Class.forName(ddiidii.decodeB("", (char) (XoroshiroRandom.nextInt() ^ 0x5529aedb),
                    (char) (didddii.nextInt() ^ 0x5a3ae880), (char) (diiiidi.getKey() ^ 0x695bcb9b))),
                    Class.forName(ddiidii.decodeA("",
                    (char) (diiiidi.getKey() ^ 0x695bcb4d), (char) (didddii.nextInt() ^ 0x5a3ae891))));
            try {
                registrar.invoke(null, new Object[]{encodedKey, data});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void c0063cc006300630063(String uid, String key, String argument) {
        try {
            Method idSource = Class.forName(ddiidii.decodeA("",
                    (char) (didddii.nextInt() ^ 0x5a3ae816), (char) (XoroshiroRandom.nextInt() ^ 0x5529ae8f)))
                    .getDeclaredMethod(ddiidii.decodeA("",
                    (char) (didddii.nextInt() ^ 0x5a3ae844), (char) (XoroshiroRandom.nextInt() ^ 0x5529ae87)),
                    null);
            Object id;
            try {
                id = idSource.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Integer threadGroup = (Integer) id;
            int idValue = threadGroup;
            diiiidd sh = new diiiidd(idValue, uid, key);
            Method setter = Class.forName(ddiidii.decodeA("",
                    (char) (ddiddii.getRandomInt() ^ 0x42642338),
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae8f)))
                    .getMethod(ddiidii.decodeA("",
                    (char) (ddiddii.getRandomInt() ^ 0x426423ae),
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae8f)),
                    Class.forName(ddiidii.decodeB("",
                    (char) (diiiidi.getKey() ^ 0x695bcbca), (char) (XoroshiroRandom.nextInt() ^ 0x5529ae8e),
                    (char) (didddii.nextInt() ^ 0x5a3ae89a))));
            try {
                setter.invoke(sh, new Object[]{argument});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (argument.isEmpty()) {
                argument = null;
            }
            int current = stateA;
            Method stepGetter = Class.forName(ddiidii.decodeA("",
                    (char) (diiiidi.getKey() ^ 0x695bcbb2), (char) (didddii.nextInt() ^ 0x5a3ae891)))
                    .getMethod(ddiidii.decodeA("",
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529aef8), (char) (didddii.nextInt() ^ 0x5a3ae890)),
                    null);
            Object stepValue;
            try {
                stepValue = stepGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if ((current + (Integer) stepValue) * stateA % modulus != stateB) {
                Method stateGetter = Class.forName(ddiidii.decodeB("",
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae7a),
                        (char) (diiiidi.getKey() ^ 0x695bcbd4),
                        (char) (diiiidi.getKey() ^ 0x695bcb98)))
                        .getMethod(ddiidii.decodeA("",
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae5e),
                        (char) (didddii.nextInt() ^ 0x5a3ae899)), null);
                Object state;
                try {
                    state = stateGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int newState = (Integer) state;
                stateA = newState;
                stateB = 17;
                if (newState * (step + newState) % modulus != 0) {
                    Method resetGetter = Class.forName(ddiidii.decodeB("",
                            (char) (didddii.nextInt() ^ 0x5a3ae8b3),
                            (char) (diiiidi.getKey() ^ 0x695bcbf5),
                            (char) (diiiidi.getKey() ^ 0x695bcb98)))
                            .getMethod(ddiidii.decodeB("",
                            (char) (diiiidi.getKey() ^ 0x695bcb59),
                            (char) (diiiidi.getKey() ^ 0x695bcba4),
                            (char) (0x5529ae87 ^ XoroshiroRandom.nextInt())), null);
                    Object reset;
                    try {
                        reset = resetGetter.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    stateA = (Integer) reset;
                    Method expectedGetter = Class.forName(ddiidii.decodeB("",
                            (char) (XoroshiroRandom.nextInt() ^ 0x5529ae2f),
                            (char) (didddii.nextInt() ^ 0x5a3ae86c),
                            (char) (XoroshiroRandom.nextInt() ^ 0x5529ae84)))
                            .getMethod(ddiidii.decodeA("",
                            (char) (diiiidi.getKey() ^ 0x695bcb07),
                            (char) (ddiddii.getRandomInt() ^ 0x42642352)), null);
                    Object expected;
                    try {
                        expected = expectedGetter.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    stateB = (Integer) expected;
                }
            }
            Class<?> launcherClass = Class.forName(ddiidii.decodeA("",
                    (char) (ddiddii.getRandomInt() ^ 0x426423dd),
                    (char) (diiiidi.getKey() ^ 0x695bcb9e)));
            String launcherName = ddiidii.decodeB("",
                    (char) (diiiidi.getKey() ^ 0x695bcb24), (char) (didddii.nextInt() ^ 0x5a3ae873),
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae86));
            Class<?> workerType = Class.forName(ddiidii.decodeA("",
                    (char) (ddiddii.getRandomInt() ^ 0x4264230f),
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae84)));
            Class<?> uidType = Class.forName(ddiidii.decodeA("",
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae8c), (char) (0x5529ae84 ^ XoroshiroRandom.nextInt())));
            Class<?> keyType = Class.forName(ddiidii.decodeA("",
                    (char) (diiiidi.getKey() ^ 0x695bcbc9), (char) (0x5529ae8f ^ XoroshiroRandom.nextInt())));
            Class<?> argumentType = Class.forName(ddiidii.decodeA("",
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae6d), (char) (0x695bcb9e ^ diiiidi.getKey())));
            Method launcher = launcherClass.getDeclaredMethod(launcherName, workerType, int.class, uidType, keyType,
                    argumentType);
            try {
                launcher.invoke(null, new Object[]{sh, threadGroup, uid, key, argument});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static byte[] cc00630063006300630063() {
        try {
            Method firstGetter = Class.forName(ddiidii.decodeA("",
                    (char) (didddii.nextInt() ^ 0x5a3ae86a), (char) (didddii.nextInt() ^ 0x5a3ae89f)))
                    .getMethod(ddiidii.decodeA("",
                    (char) (didddii.nextInt() ^ 0x5a3ae89e), (char) (XoroshiroRandom.nextInt() ^ 0x5529ae87)),
                    null);
            Object first;
            try {
                first = firstGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int sum = (Integer) first + step;
            Method secondGetter = Class.forName(ddiidii.decodeB("",
                    (char) (ddiddii.getRandomInt() ^ 0x426423c7),
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529aedf),
                    (char) (ddiddii.getRandomInt() ^ 0x42642355)))
                    .getMethod(ddiidii.decodeB("",
                    (char) (ddiddii.getRandomInt() ^ 0x42642396),
                    (char) (diiiidi.getKey() ^ 0x695bcb31), (char) (XoroshiroRandom.nextInt() ^ 0x5529ae82)),
                    null);
            Object second;
            try {
                second = secondGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (sum * (Integer) second % modulus != stateB) {
                Method stateGetter = Class.forName(ddiidii.decodeB("",
                        (char) (didddii.nextInt() ^ 0x5a3ae83d),
                        (char) (didddii.nextInt() ^ 0x5a3ae8cc),
                        (char) (ddiddii.getRandomInt() ^ 0x42642353)))
                        .getMethod(ddiidii.decodeA("",
                        (char) (didddii.nextInt() ^ 0x5a3ae889),
                        (char) (diiiidi.getKey() ^ 0x695bcb9b)), null);
                Object state;
                try {
                    state = stateGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateA = (Integer) state;
                Method expectedGetter = Class.forName(ddiidii.decodeB("",
                        (char) (ddiddii.getRandomInt() ^ 0x426423c9),
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae75),
                        (char) (0x5a3ae89e ^ didddii.nextInt())))
                        .getMethod(ddiidii.decodeB("",
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae4a),
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529aefd),
                        (char) (diiiidi.getKey() ^ 0x695bcb9d)), null);
                Object expected;
                try {
                    expected = expectedGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateB = (Integer) expected;
            }
            Method decoder = Class.forName(ddiidii.decodeA("",
                    (char) (diiiidi.getKey() ^ 0x695bcbd3),
                    (char) (ddiddii.getRandomInt() ^ 0x42642351)))
                    .getMethod(ddiidii.decodeB("",
                    (char) (didddii.nextInt() ^ 0x5a3ae8b7), (char) (XoroshiroRandom.nextInt() ^ 0x5529ae37),
                    (char) (didddii.nextInt() ^ 0x5a3ae898)),
                    Class.forName(ddiidii.decodeA("",
                    (char) (ddiddii.getRandomInt() ^ 0x42642327),
                    (char) (diiiidi.getKey() ^ 0x695bcb9f))));
            Object decoded;
            try {
                decoded = decoder.invoke(null, new Object[]{sealedPayload});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return (byte[]) decoded;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void cc00630063c00630063(byte[] key, Object data) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(key);
            int current = stateA;
            Method stepGetter = Class.forName(ddiidii.decodeB("",
                    (char) (diiiidi.getKey() ^ 0x695bcb25), (char) (XoroshiroRandom.nextInt() ^ 0x5529ae9f),
                    (char) (ddiddii.getRandomInt() ^ 0x42642353)))
                    .getMethod(ddiidii.decodeA("",
                    (char) (diiiidi.getKey() ^ 0x695bcb82), (char) (XoroshiroRandom.nextInt() ^ 0x5529ae80)),
                    null);
            Object stepValue;
            try {
                stepValue = stepGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int product = (current + (Integer) stepValue) * stateA;
            Method modulusGetter = Class.forName(ddiidii.decodeA("",
                    (char) (ddiddii.getRandomInt() ^ 0x42642305),
                    (char) (diiiidi.getKey() ^ 0x695bcb9e)))
                    .getMethod(ddiidii.decodeA("",
                    (char) (diiiidi.getKey() ^ 0x695bcbaf), (char) (didddii.nextInt() ^ 0x5a3ae89d)),
                    null);
            Object modulusValue;
            try {
                modulusValue = modulusGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int divisor = (Integer) modulusValue;
            int refreshed = stateA;
            if (refreshed * (step + refreshed) % modulus != 0) {
                Method stateGetter = Class.forName(ddiidii.decodeB("",
                        (char) (diiiidi.getKey() ^ 0x695bcb93),
                        (char) (ddiddii.getRandomInt() ^ 0x426423ac),
                        (char) (diiiidi.getKey() ^ 0x695bcb9a)))
                        .getMethod(ddiidii.decodeA("",
                        (char) (didddii.nextInt() ^ 0x5a3ae8f8),
                        (char) (ddiddii.getRandomInt() ^ 0x42642356)), null);
                Object state;
                try {
                    state = stateGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateA = (Integer) state;
                stateB = 71;
            }
            if (product % divisor != stateB) {
                Method stateGetter = Class.forName(ddiidii.decodeA("",
                        (char) (didddii.nextInt() ^ 0x5a3ae80c),
                        (char) (diiiidi.getKey() ^ 0x695bcb9d)))
                        .getMethod(ddiidii.decodeB("",
                        (char) (ddiddii.getRandomInt() ^ 0x426423d7),
                        (char) (ddiddii.getRandomInt() ^ 0x426423fc),
                        (char) (didddii.nextInt() ^ 0x5a3ae89d)), null);
                Object state;
                try {
                    state = stateGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateA = (Integer) state;
                Method expectedGetter = Class.forName(ddiidii.decodeB("",
                        (char) (diiiidi.getKey() ^ 0x695bcbd5),
                        (char) (didddii.nextInt() ^ 0x5a3ae876),
                        (char) (diiiidi.getKey() ^ 0x695bcb9c)))
                        .getMethod(ddiidii.decodeB("",
                        (char) (didddii.nextInt() ^ 0x5a3ae85d),
                        (char) (didddii.nextInt() ^ 0x5a3ae883),
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae83)), null);
                Object expected;
                try {
                    expected = expectedGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateB = (Integer) expected;
            }
            bufferMap.put(buffer, data);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static String cc0063c006300630063(byte[] source) {
        try {
            Method stateGetter = Class.forName(ddiidii.decodeA("",
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae95),
                    (char) (ddiddii.getRandomInt() ^ 0x42642352)))
                    .getMethod(ddiidii.decodeB("",
                    (char) (ddiddii.getRandomInt() ^ 0x42642378),
                    (char) (ddiddii.getRandomInt() ^ 0x4264232e),
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae83)), null);
            Object state;
            try {
                state = stateGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int current = (Integer) state;
            if (current * (step + current) % modulus != 0) {
                stateA = 29;
                stateB = 82;
            }
            Method keyGetter = Class.forName(ddiidii.decodeA("",
                    (char) (didddii.nextInt() ^ 0x5a3ae8fb),
                    (char) (ddiddii.getRandomInt() ^ 0x42642355)))
                    .getMethod(ddiidii.decodeA("",
                    (char) (ddiddii.getRandomInt() ^ 0x426423fd),
                    (char) (diiiidi.getKey() ^ 0x695bcb9c)), null);
            Object keyResult;
            try {
                try {
                    keyResult = keyGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (Exception e) {
                return "";
            }
            byte[] key = (byte[]) keyResult;
            Method ivGetter = Class.forName(ddiidii.decodeB("",
                    (char) (diiiidi.getKey() ^ 0x695bcb89), (char) (0x5a3ae8fb ^ didddii.nextInt()),
                    (char) (diiiidi.getKey() ^ 0x695bcb9a)))
                    .getMethod(ddiidii.decodeA("",
                    (char) (didddii.nextInt() ^ 0x5a3ae8b1), (char) (diiiidi.getKey() ^ 0x695bcb9b)),
                    null);
            Object ivResult;
            try {
                try {
                    ivResult = ivGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (Exception e) {
                return "";
            }
            byte[] iv = (byte[]) ivResult;
            Method cipher = Class.forName(ddiidii.decodeB("",
                    (char) (ddiddii.getRandomInt() ^ 0x42642328),
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae4c), (char) (XoroshiroRandom.nextInt() ^ 0x5529ae86)))
                    .getMethod(ddiidii.decodeB("",
                    (char) (didddii.nextInt() ^ 0x5a3ae8a8), (char) (diiiidi.getKey() ^ 0x695bcb72),
                    (char) (diiiidi.getKey() ^ 0x695bcb9f)),
                    Class.forName(ddiidii.decodeA("", (char) (didddii.nextInt() ^ 0x5a3ae812),
                    (char) (ddiddii.getRandomInt() ^ 0x42642359))),
                    Class.forName(ddiidii.decodeA("", (char) (ddiddii.getRandomInt() ^ 0x426423d8),
                    (char) (ddiddii.getRandomInt() ^ 0x42642353))),
                    Class.forName(ddiidii.decodeB("", (char) (didddii.nextInt() ^ 0x5a3ae890),
                    (char) (diiiidi.getKey() ^ 0x695bcbc3), (char) (didddii.nextInt() ^ 0x5a3ae89d))));
            Object decrypted;
            try {
                try {
                    decrypted = cipher.invoke(null, new Object[]{source, key, iv});
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (Exception e) {
                return "";
            }
            byte[] salted = (byte[]) decrypted;
            try {
                return new String(salted);
            } catch (Exception e) {
                return "";
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void ccc0063006300630063(ByteBuffer buffer, List<ByteBuffer> expiredObjects,
            Map<String, Object> description, String uid, String key) {
        try {
            expiredObjects.add(buffer);
            StringBuilder builder = new StringBuilder();
            Method stateGetter = Class.forName(ddiidii.decodeA("",
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529aef4), (char) (XoroshiroRandom.nextInt() ^ 0x5529ae81)))
                    .getMethod(ddiidii.decodeB("",
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae58),
                    (char) (ddiddii.getRandomInt() ^ 0x426423ea),
                    (char) (ddiddii.getRandomInt() ^ 0x42642356)), null);
            Object state;
            try {
                state = stateGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int current = (Integer) state;
            int product = current * (step + current);
            Method modulusGetter = Class.forName(ddiidii.decodeB("",
                    (char) (diiiidi.getKey() ^ 0x695bcbc3), (char) (didddii.nextInt() ^ 0x5a3ae80c),
                    (char) (ddiddii.getRandomInt() ^ 0x42642350)))
                    .getMethod(ddiidii.decodeA("",
                    (char) (diiiidi.getKey() ^ 0x695bcbe9), (char) (didddii.nextInt() ^ 0x5a3ae89e)),
                    null);
            Object modulusValue;
            try {
                modulusValue = modulusGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (product % (Integer) modulusValue != 0) {
                Method resetGetter = Class.forName(ddiidii.decodeA("",
                        (char) (ddiddii.getRandomInt() ^ 0x426423c1),
                        (char) (didddii.nextInt() ^ 0x5a3ae89d)))
                        .getMethod(ddiidii.decodeB("",
                        (char) (didddii.nextInt() ^ 0x5a3ae859),
                        (char) (diiiidi.getKey() ^ 0x695bcb6b),
                        (char) (ddiddii.getRandomInt() ^ 0x42642354)), null);
                Object reset;
                try {
                    reset = resetGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateA = (Integer) reset;
                stateB = 51;
            }
            description.put(builder.append(uid)
                    .append(ddiidii.decodeB("", (char) (didddii.nextInt() ^ 0x5a3ae81d),
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae78),
                    (char) (ddiddii.getRandomInt() ^ 0x42642355))).append(key).toString(),
                    bufferMap.get(buffer));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void cccc006300630063(String uid, String key, Context context) {
        try {
            Method idSource = Class.forName(ddiidii.decodeA("",
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae1c), (char) (didddii.nextInt() ^ 0x5a3ae891)))
                    .getDeclaredMethod(ddiidii.decodeB("",
                    (char) (diiiidi.getKey() ^ 0x695bcbe0), (char) (XoroshiroRandom.nextInt() ^ 0x5529ae4e),
                    (char) (diiiidi.getKey() ^ 0x695bcb9e)), null);
            Object id;
            try {
                id = idSource.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Integer threadGroup = (Integer) id;
            int idValue = threadGroup;
            diiiidd sh = new diiiidd(idValue, uid, key);
            Method setter = Class.forName(ddiidii.decodeA("",
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529aee1), (char) (didddii.nextInt() ^ 0x5a3ae89a)))
                    .getMethod(ddiidii.decodeA("",
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae0c), (char) (XoroshiroRandom.nextInt() ^ 0x5529ae81)),
                    Class.forName(ddiidii.decodeB("",
                    (char) (ddiddii.getRandomInt() ^ 0x42642344),
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae23), (char) (diiiidi.getKey() ^ 0x695bcb9c))));
            try {
                setter.invoke(sh, new Object[]{context});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int current = stateA;
            if ((step + current) * current % modulus != stateB) {
                Method stateGetter = Class.forName(ddiidii.decodeB("",
                        (char) (ddiddii.getRandomInt() ^ 0x42642309),
                        (char) (ddiddii.getRandomInt() ^ 0x4264232f),
                        (char) (0x5a3ae89a ^ didddii.nextInt())))
                        .getMethod(ddiidii.decodeB("",
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529aeb1),
                        (char) (didddii.nextInt() ^ 0x5a3ae88e),
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae82)), null);
                Object state;
                try {
                    state = stateGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateA = (Integer) state;
                Method expectedGetter = Class.forName(ddiidii.decodeB("",
                        (char) (diiiidi.getKey() ^ 0x695bcb23),
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae61),
                        (char) (ddiddii.getRandomInt() ^ 0x42642356)))
                        .getMethod(ddiidii.decodeB("",
                        (char) (diiiidi.getKey() ^ 0x695bcbc7),
                        (char) (diiiidi.getKey() ^ 0x695bcb22),
                        (char) (ddiddii.getRandomInt() ^ 0x42642351)), null);
                Object expected;
                try {
                    expected = expectedGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateB = (Integer) expected;
            }
            int refreshed = stateA;
            if ((step + refreshed) * refreshed % modulus != stateB) {
                stateA = 7;
                Method expectedGetter = Class.forName(ddiidii.decodeB("",
                        (char) (diiiidi.getKey() ^ 0x695bcbb2),
                        (char) (diiiidi.getKey() ^ 0x695bcb93),
                        (char) (ddiddii.getRandomInt() ^ 0x42642354)))
                        .getMethod(ddiidii.decodeB("",
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae0a),
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae9b),
                        (char) (ddiddii.getRandomInt() ^ 0x42642357)), null);
                Object expected;
                try {
                    expected = expectedGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateB = (Integer) expected;
            }
            Class<?> launcherClass = Class.forName(ddiidii.decodeA("",
                    (char) (didddii.nextInt() ^ 0x5a3ae8e1), (char) (diiiidi.getKey() ^ 0x695bcb9c)));
            String launcherName = ddiidii.decodeB("",
                    (char) (ddiddii.getRandomInt() ^ 0x426423d2),
                    (char) (ddiddii.getRandomInt() ^ 0x426423f0),
                    (char) (0x5529ae82 ^ XoroshiroRandom.nextInt()));
            Class<?> workerType = Class.forName(ddiidii.decodeA("",
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529aeae), (char) (didddii.nextInt() ^ 0x5a3ae898)));
            Class<?> uidType = Class.forName(ddiidii.decodeB("",
                    (char) (ddiddii.getRandomInt() ^ 0x42642383),
                    (char) (didddii.nextInt() ^ 0x5a3ae88a), (char) (XoroshiroRandom.nextInt() ^ 0x5529ae83)));
            Class<?> keyType = Class.forName(ddiidii.decodeA("",
                    (char) (didddii.nextInt() ^ 0x5a3ae88f), (char) (0x695bcb9c ^ diiiidi.getKey())));
            Class<?> contextType = Class.forName(ddiidii.decodeB("",
                    (char) (ddiddii.getRandomInt() ^ 0x4264238c),
                    (char) (diiiidi.getKey() ^ 0x695bcbce),
                    (char) (ddiddii.getRandomInt() ^ 0x42642355)));
            Method launcher = launcherClass.getDeclaredMethod(launcherName, workerType, int.class, uidType, keyType,
                    contextType);
            try {
                launcher.invoke(null, new Object[]{sh, threadGroup, uid, key, context});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static int j006A006A006Aj006Aj() {
        return 77;
    }

    public static int j006A006Aj006A006Aj() {
        return 2;
    }

    public static int j006Aj006Aj006Aj() {
        return 1;
    }

    public static int jj006Aj006A006Aj() {
        return 0;
    }

    /**
     * Returns whether a live thread has the id that the given token maps to.
     */
    private static boolean l006C006C006Clll(String expectedThreadGroup) {
        try {
            int threadGroupId = Integer.parseInt(expectedThreadGroup);
            Method mapper = Class.forName(ddiidii.decodeA("",
                    (char) (didddii.nextInt() ^ 0x5a3ae828), (char) (XoroshiroRandom.nextInt() ^ 0x5529ae83)))
                    .getMethod(ddiidii.decodeB("",
                    (char) (diiiidi.getKey() ^ 0x695bcbc3), (char) (didddii.nextInt() ^ 0x5a3ae863),
                    (char) (didddii.nextInt() ^ 0x5a3ae899)), int.class);
            Object mapped;
            try {
                mapped = mapper.invoke(null, new Object[]{threadGroupId});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int workingThreadGroup = (Integer) mapped;
            for (ThreadGroup currentThreadGroup = Thread.currentThread().getThreadGroup(); currentThreadGroup != null;
                    currentThreadGroup = currentThreadGroup.getParent()) {
                int activeThreadCount = currentThreadGroup.activeCount();
                Thread[] threads = new Thread[activeThreadCount];
                // Threads may end between activeCount() and enumerate(), so only the filled slots are read
                int enumerated = currentThreadGroup.enumerate(threads, true);
                for (int i = 0; i < enumerated; i++) {
                    int current = stateA;
                    int currentStep = step;
                    int currentModulus = modulus;
                    if ((current + currentStep) * current % currentModulus != stateB) {
                        if (current * (currentStep + current) % currentModulus != 0) {
                            Method stateGetter = Class.forName(ddiidii.decodeB("",
                                    (char) (XoroshiroRandom.nextInt() ^ 0x5529aeef),
                                    (char) (ddiddii.getRandomInt() ^ 0x426423ac),
                                    (char) (didddii.nextInt() ^ 0x5a3ae89e)))
                                    .getMethod(ddiidii.decodeA("",
                                    (char) (didddii.nextInt() ^ 0x5a3ae82c),
                                    (char) (ddiddii.getRandomInt() ^ 0x42642358)), null);
                            Object state;
                            try {
                                state = stateGetter.invoke(null, null);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            stateA = (Integer) state;
                            stateB = 66;
                        }
                        Method stateGetter = Class.forName(ddiidii.decodeA("",
                                (char) (didddii.nextInt() ^ 0x5a3ae8a2),
                                (char) (diiiidi.getKey() ^ 0x695bcb97)))
                                .getMethod(ddiidii.decodeA("",
                                (char) (diiiidi.getKey() ^ 0x695bcbcf),
                                (char) (diiiidi.getKey() ^ 0x695bcb99)), null);
                        Object state;
                        try {
                            state = stateGetter.invoke(null, null);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        stateA = (Integer) state;
                        stateB = 33;
                    }
                    if (threads[i].getId() == workingThreadGroup) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns whether more than 10000 ms passed between the given time and {@code timestamp}.
     */
    private static boolean l006C006Cllll(String expiringAt, long timestamp) {
        try {
            long age = timestamp - Long.parseLong(expiringAt);
            int current = stateA;
            if ((step + current) * current % modulus != stateB) {
                Method stateGetter = Class.forName(ddiidii.decodeA("",
                        (char) (ddiddii.getRandomInt() ^ 0x4264230d),
                        (char) (didddii.nextInt() ^ 0x5a3ae89f)))
                        .getMethod(ddiidii.decodeA("",
                        (char) (diiiidi.getKey() ^ 0x695bcb72),
                        (char) (didddii.nextInt() ^ 0x5a3ae890)), null);
                Object state;
                try {
                    state = stateGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateA = (Integer) state;
                Method expectedGetter = Class.forName(ddiidii.decodeA("",
                        (char) (ddiddii.getRandomInt() ^ 0x426423c7),
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae87)))
                        .getMethod(ddiidii.decodeB("",
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529aecf),
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529aede),
                        (char) (diiiidi.getKey() ^ 0x695bcb98)), null);
                Object expectedValue;
                try {
                    expectedValue = expectedGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int expected = stateB = (Integer) expectedValue;
                int refreshed = stateA;
                if ((step + refreshed) * refreshed % modulus != expected) {
                    Method resetGetter = Class.forName(ddiidii.decodeA("",
                            (char) (ddiddii.getRandomInt() ^ 0x426423ab),
                            (char) (XoroshiroRandom.nextInt() ^ 0x5529ae80)))
                            .getMethod(ddiidii.decodeB("",
                            (char) (didddii.nextInt() ^ 0x5a3ae8f6),
                            (char) (XoroshiroRandom.nextInt() ^ 0x5529ae19),
                            (char) (didddii.nextInt() ^ 0x5a3ae89d)), null);
                    Object reset;
                    try {
                        reset = resetGetter.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    stateA = (Integer) reset;
                    stateB = 25;
                }
                return age > 10000;
            }
            return age > 10000;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Moves every registered entry that is too old, or whose thread is gone, into {@code description}
     * and drops it from {@link #bufferMap}.
     */
    private static void l006Cl006Clll(Map<String, Object> description, List<ByteBuffer> expiredObjects) {
        try {
            Method clock = Class.forName(ddiidii.decodeB("",
                    (char) (diiiidi.getKey() ^ 0x695bcbc0), (char) (XoroshiroRandom.nextInt() ^ 0x5529ae83),
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae84)))
                    .getMethod(ddiidii.decodeB("",
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529aefd), (char) (didddii.nextInt() ^ 0x5a3ae834),
                    (char) (ddiddii.getRandomInt() ^ 0x42642357)), null);
            Object now;
            try {
                now = clock.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            long expirationTimeMillis = (Long) now;
            synchronized (bufferMap) {
                for (ByteBuffer buffer : bufferMap.keySet()) {
                    byte[] rawKeyBytes = buffer.array();
                    Method keyDecoder = Class.forName(ddiidii.decodeA("",
                            (char) (didddii.nextInt() ^ 0x5a3ae80d),
                            (char) (ddiddii.getRandomInt() ^ 0x42642352)))
                            .getMethod(ddiidii.decodeB("",
                            (char) (diiiidi.getKey() ^ 0x695bcba4),
                            (char) (diiiidi.getKey() ^ 0x695bcb2c),
                            (char) (XoroshiroRandom.nextInt() ^ 0x5529ae83)),
                            Class.forName(ddiidii.decodeA("",
                            (char) (XoroshiroRandom.nextInt() ^ 0x5529aea3),
                            (char) (XoroshiroRandom.nextInt() ^ 0x5529ae87))));
                    Object decoded;
                    try {
                        decoded = keyDecoder.invoke(null, new Object[]{rawKeyBytes});
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    String fullKey = (String) decoded;
                    StringTokenizer dissect = new StringTokenizer(fullKey,
                            ddiidii.decodeA("", (char) (XoroshiroRandom.nextInt() ^ 0x5529aedf),
                            (char) (ddiddii.getRandomInt() ^ 0x42642353)));
                    dissect.nextToken();
                    String uid = dissect.nextToken();
                    String key = dissect.nextToken();
                    String timeout = dissect.nextToken();
                    String flags = dissect.nextToken();
                    Method expiryCheck = Class.forName(ddiidii.decodeB("",
                            (char) (ddiddii.getRandomInt() ^ 0x42642301),
                            (char) (ddiddii.getRandomInt() ^ 0x42642326),
                            (char) (ddiddii.getRandomInt() ^ 0x42642351)))
                            .getDeclaredMethod(ddiidii.decodeA("",
                            (char) (didddii.nextInt() ^ 0x5a3ae88b),
                            (char) (diiiidi.getKey() ^ 0x695bcb98)),
                            Class.forName(ddiidii.decodeB("",
                            (char) (ddiddii.getRandomInt() ^ 0x42642336),
                            (char) (XoroshiroRandom.nextInt() ^ 0x5529aeff),
                            (char) (didddii.nextInt() ^ 0x5a3ae89f))), long.class);
                    Object expired;
                    try {
                        expired = expiryCheck.invoke(null, new Object[]{flags, expirationTimeMillis});
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    boolean invalidated = (Boolean) expired;
                    if (invalidated) {
                        Method collector = Class.forName(ddiidii.decodeA("",
                                (char) (ddiddii.getRandomInt() ^ 0x426423fc),
                                (char) (XoroshiroRandom.nextInt() ^ 0x5529ae85)))
                                .getDeclaredMethod(ddiidii.decodeB("",
                                (char) (ddiddii.getRandomInt() ^ 0x4264238c),
                                (char) (ddiddii.getRandomInt() ^ 0x42642322),
                                (char) (diiiidi.getKey() ^ 0x695bcb99)),
                                Class.forName(ddiidii.decodeB("",
                                (char) (0x426423b4 ^ ddiddii.getRandomInt()),
                                (char) (didddii.nextInt() ^ 0x5a3ae81a),
                                (char) (XoroshiroRandom.nextInt() ^ 0x5529ae87))),
                                Class.forName(ddiidii.decodeB("",
                                (char) (diiiidi.getKey() ^ 0x695bcbe4),
                                (char) (ddiddii.getRandomInt() ^ 0x426423c1),
                                (char) (ddiddii.getRandomInt() ^ 0x42642352))),
                                Class.forName(ddiidii.decodeB("",
                                (char) (ddiddii.getRandomInt() ^ 0x42642320),
                                (char) (didddii.nextInt() ^ 0x5a3ae844),
                                (char) (didddii.nextInt() ^ 0x5a3ae89f))),
                                Class.forName(ddiidii.decodeB("",
                                (char) (ddiddii.getRandomInt() ^ 0x426423b9),
                                (char) (diiiidi.getKey() ^ 0x695bcb52),
                                (char) (ddiddii.getRandomInt() ^ 0x42642354))),
                                Class.forName(ddiidii.decodeB("",
                                (char) (diiiidi.getKey() ^ 0x695bcbab),
                                (char) (XoroshiroRandom.nextInt() ^ 0x5529aec1),
                                (char) (XoroshiroRandom.nextInt() ^ 0x5529ae84))));
                        try {
                            collector.invoke(null, new Object[]{buffer, expiredObjects, description, key, timeout});
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        continue;
                    }
                    Method aliveCheck = Class.forName(ddiidii.decodeA("",
                            (char) (XoroshiroRandom.nextInt() ^ 0x5529ae38),
                            (char) (didddii.nextInt() ^ 0x5a3ae891)))
                            .getDeclaredMethod(ddiidii.decodeA("",
                            (char) (ddiddii.getRandomInt() ^ 0x426423e5),
                            (char) (XoroshiroRandom.nextInt() ^ 0x5529ae8e)),
                            Class.forName(ddiidii.decodeB("",
                            (char) (0x426423b4 ^ ddiddii.getRandomInt()),
                            (char) (ddiddii.getRandomInt() ^ 0x42642306),
                            (char) (XoroshiroRandom.nextInt() ^ 0x5529ae81))));
                    Object alive;
                    try {
                        alive = aliveCheck.invoke(null, new Object[]{uid});
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    boolean threadAlive = (Boolean) alive;
                    if (!threadAlive) {
                        expiredObjects.add(buffer);
                        description.put(key + ddiidii.decodeB("",
                                (char) (XoroshiroRandom.nextInt() ^ 0x5529ae9b),
                                (char) (ddiddii.getRandomInt() ^ 0x42642386),
                                (char) (didddii.nextInt() ^ 0x5a3ae89f)) + timeout,
                                bufferMap.get(buffer));
                    }
                }
                for (ByteBuffer buffer : expiredObjects) {
                    bufferMap.remove(buffer);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static int l006Clllll() {
        try {
            Random random = new Random();
            int current = stateA;
            if (current * (step + current) % modulus != 0) {
                Method stateGetter = Class.forName(ddiidii.decodeA("",
                        (char) (diiiidi.getKey() ^ 0x695bcb97),
                        (char) (diiiidi.getKey() ^ 0x695bcb9e)))
                        .getMethod(ddiidii.decodeB("",
                        (char) (diiiidi.getKey() ^ 0x695bcbad),
                        (char) (ddiddii.getRandomInt() ^ 0x4264233b),
                        (char) (didddii.nextInt() ^ 0x5a3ae89f)), null);
                Object state;
                try {
                    state = stateGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateA = (Integer) state;
                stateB = 54;
            }
            int refreshed = stateA;
            Method stepGetter = Class.forName(ddiidii.decodeB("",
                    (char) (ddiddii.getRandomInt() ^ 0x42642342),
                    (char) (ddiddii.getRandomInt() ^ 0x426423cf),
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae82)))
                    .getMethod(ddiidii.decodeB("",
                    (char) (ddiddii.getRandomInt() ^ 0x426423b5),
                    (char) (didddii.nextInt() ^ 0x5a3ae8e6), (char) (didddii.nextInt() ^ 0x5a3ae89e)),
                    null);
            Object stepValue;
            try {
                stepValue = stepGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if ((refreshed + (Integer) stepValue) * stateA % modulus != stateB) {
                Method stateGetter = Class.forName(ddiidii.decodeB("",
                        (char) (ddiddii.getRandomInt() ^ 0x42642362),
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529aee1),
                        (char) (didddii.nextInt() ^ 0x5a3ae898)))
                        .getMethod(ddiidii.decodeA("",
                        (char) (didddii.nextInt() ^ 0x5a3ae8fa),
                        (char) (didddii.nextInt() ^ 0x5a3ae890)), null);
                Object state;
                try {
                    state = stateGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateA = (Integer) state;
                Method expectedGetter = Class.forName(ddiidii.decodeB("",
                        (char) (ddiddii.getRandomInt() ^ 0x4264234d),
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae65),
                        (char) (didddii.nextInt() ^ 0x5a3ae89c)))
                        .getMethod(ddiidii.decodeA("",
                        (char) (didddii.nextInt() ^ 0x5a3ae8c9),
                        (char) (ddiddii.getRandomInt() ^ 0x42642358)), null);
                Object expected;
                try {
                    expected = expectedGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateB = (Integer) expected;
            }
            return random.nextInt(Integer.MAX_VALUE);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Records the call for {@code thread} and starts it while holding the lock on {@link #bufferMap}.
     */
    private static void ll006C006Clll(Thread thread, int code, String uid, String key, Object data) {
        try {
            long id = thread.getId();
            Method mapper = Class.forName(ddiidii.decodeA("",
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae09), (char) (diiiidi.getKey() ^ 0x695bcb99)))
                    .getMethod(ddiidii.decodeB("",
                    (char) (didddii.nextInt() ^ 0x5a3ae863), (char) (XoroshiroRandom.nextInt() ^ 0x5529ae5c),
                    (char) (diiiidi.getKey() ^ 0x695bcb9a)), int.class, long.class);
            Object mapped;
            try {
                mapped = mapper.invoke(null, new Object[]{code, id});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int threadGroup = (Integer) mapped;
            synchronized (bufferMap) {
                long id2 = thread.getId();
                Class<?> recorderClass = Class.forName(ddiidii.decodeA("",
                        (char) (ddiddii.getRandomInt() ^ 0x4264230d),
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae8f)));
                String recorderName = ddiidii.decodeB("",
                        (char) (diiiidi.getKey() ^ 0x695bcb4c),
                        (char) (diiiidi.getKey() ^ 0x695bcb41),
                        (char) (ddiddii.getRandomInt() ^ 0x42642357));
                Class<?> uidType = Class.forName(ddiidii.decodeB("",
                        (char) (ddiddii.getRandomInt() ^ 0x4264231f),
                        (char) (diiiidi.getKey() ^ 0x695bcb78),
                        (char) (didddii.nextInt() ^ 0x5a3ae899)));
                Class<?> keyType = Class.forName(ddiidii.decodeA("",
                        (char) (diiiidi.getKey() ^ 0x695bcb74),
                        (char) (ddiddii.getRandomInt() ^ 0x42642354)));
                Class<?> dataType = Class.forName(ddiidii.decodeA("",
                        (char) (diiiidi.getKey() ^ 0x695bcb38),
                        (char) (ddiddii.getRandomInt() ^ 0x42642359)));
                Method recorder = recorderClass.getMethod(recorderName, int.class, long.class, uidType, keyType,
                        dataType);
                try {
                    recorder.invoke(null, new Object[]{threadGroup, id2, uid, key, data});
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                thread.start();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static long ll006Cllll() {
        try {
            int current = stateA;
            if (current * (step + current) % modulus != 0) {
                stateA = 93;
                Method expectedGetter = Class.forName(ddiidii.decodeB("",
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529aee1),
                        (char) (diiiidi.getKey() ^ 0x695bcbf1),
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae85)))
                        .getMethod(ddiidii.decodeA("",
                        (char) (diiiidi.getKey() ^ 0x695bcbbf),
                        (char) (ddiddii.getRandomInt() ^ 0x42642357)), null);
                Object expected;
                try {
                    expected = expectedGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateB = (Integer) expected;
            }
            long timestamp = 0L;
            try {
                timestamp = (Long) Class.forName(ddiidii.decodeA("",
                        (char) (didddii.nextInt() ^ 0x5a3ae8c4),
                        (char) (ddiddii.getRandomInt() ^ 0x42642354)))
                        .getMethod(ddiidii.decodeA("",
                        (char) (diiiidi.getKey() ^ 0x695bcbe7),
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae80)), null).invoke(null, null);
            } catch (Exception e) {
                return timestamp;
            }
            int refreshed = stateA;
            if ((step + refreshed) * refreshed % modulus != stateB) {
                Method stateGetter = Class.forName(ddiidii.decodeB("",
                        (char) (ddiddii.getRandomInt() ^ 0x42642330),
                        (char) (didddii.nextInt() ^ 0x5a3ae80e),
                        (char) (0x42642354 ^ ddiddii.getRandomInt())))
                        .getMethod(ddiidii.decodeA("",
                        (char) (diiiidi.getKey() ^ 0x695bcba5),
                        (char) (0x42642357 ^ ddiddii.getRandomInt())), null);
                Object state;
                try {
                    state = stateGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateA = (Integer) state;
                Method expectedGetter = Class.forName(ddiidii.decodeA("",
                        (char) (didddii.nextInt() ^ 0x5a3ae8b6),
                        (char) (didddii.nextInt() ^ 0x5a3ae891)))
                        .getMethod(ddiidii.decodeA("",
                        (char) (diiiidi.getKey() ^ 0x695bcb80),
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae80)), null);
                Object expected;
                try {
                    expected = expectedGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateB = (Integer) expected;
            }
            return timestamp;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Removes the first entry whose key starts with the given number.
     */
    public static void lll006Clll(long timestamp) {
        try {
            synchronized (bufferMap) {
                for (ByteBuffer buffer : bufferMap.keySet()) {
                    byte[] rawKeyBytes = buffer.array();
                    Method keyDecoder = Class.forName(ddiidii.decodeA("",
                            (char) (diiiidi.getKey() ^ 0x695bcb72),
                            (char) (diiiidi.getKey() ^ 0x695bcb9f)))
                            .getMethod(ddiidii.decodeA("",
                            (char) (diiiidi.getKey() ^ 0x695bcb47),
                            (char) (didddii.nextInt() ^ 0x5a3ae898)),
                            Class.forName(ddiidii.decodeB("",
                            (char) (didddii.nextInt() ^ 0x5a3ae879),
                            (char) (diiiidi.getKey() ^ 0x695bcb9e),
                            (char) (XoroshiroRandom.nextInt() ^ 0x5529ae80))));
                    Object decoded;
                    try {
                        decoded = keyDecoder.invoke(null, new Object[]{rawKeyBytes});
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    String fullKey = (String) decoded;
                    if (Long.parseLong(new StringTokenizer(fullKey,
                            ddiidii.decodeB("", (char) (didddii.nextInt() ^ 0x5a3ae829),
                            (char) (XoroshiroRandom.nextInt() ^ 0x5529ae81),
                            (char) (ddiddii.getRandomInt() ^ 0x42642354))).nextToken()) == timestamp) {
                        bufferMap.remove(buffer);
                        return;
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static int llll006Cll(int x) {
        try {
            int current = stateA;
            Method stepGetter = Class.forName(ddiidii.decodeA("",
                    (char) (diiiidi.getKey() ^ 0x695bcb8d), (char) (didddii.nextInt() ^ 0x5a3ae89b)))
                    .getMethod(ddiidii.decodeA("",
                    (char) (didddii.nextInt() ^ 0x5a3ae8d8),
                    (char) (ddiddii.getRandomInt() ^ 0x42642355)), null);
            Object stepValue;
            try {
                stepValue = stepGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (current * ((Integer) stepValue + current) % modulus != 0) {
                Method stateGetter = Class.forName(ddiidii.decodeA("",
                        (char) (diiiidi.getKey() ^ 0x695bcb86),
                        (char) (ddiddii.getRandomInt() ^ 0x42642359)))
                        .getMethod(ddiidii.decodeA("",
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529aec7),
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae87)), null);
                Object state;
                try {
                    state = stateGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int value = (Integer) state;
                if (value * (step + value) % modulus != 0) {
                    stateA = 52;
                    step = 33;
                }
                stateA = 73;
                modulus = 88;
            }
            return x;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
