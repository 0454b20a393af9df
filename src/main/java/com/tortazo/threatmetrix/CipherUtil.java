/*
 * Encrypts and decrypts byte arrays with javax.crypto Cipher and wraps an input stream for
 * decryption. The algorithm and transformation names are built at run time by StringDecoder from
 * characters, each made by XORing a generator's next int with a constant. Around each cipher step,
 * the methods test arithmetic on the shared static fields modulus, remainder, offset and
 * multiplier. In some branches they invoke static methods found by reflection and write the
 * integer results back into those fields. Every Throwable inside a public method is rethrown
 * through sneakyThrow as the same object.
 */
package com.tortazo.threatmetrix;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {

  // State used by the reflective checks below
  public static int modulus = 2;
  public static int remainder = 0;
  public static int offset = 1;
  /**
   * With these starting values, (offset + multiplier) * multiplier % modulus is (1 + 99) * 99 % 2
   * = 9900 % 2 = 0, which equals remainder. Since n * (n + 1) is always even, that expression
   * stays 0 for any multiplier while modulus is 2 and offset is 1. The blocks guarded by it
   * therefore run only once remainder is nonzero.
   */
  public static int multiplier = 99;

  // Decrypts a block of data
  public static byte[] decryptBlock(byte[] data, byte[] key, byte[] iv) throws NoSuchAlgorithmException,
      NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException,
      BadPaddingException {
    // Every failure in this block reaches the catch at the end, including checked reflection
    // exceptions such as ClassNotFoundException. Callers can therefore receive exceptions that the
    // throws clause does not list.
    try {
      IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
      // SeededRandom.nextInt returns the same cached value on every call, so the characters built
      // from it are fixed. The characters from pseudoRandomState, xorShiftRandom and charKeySource
      // depend on what those return at the moment of each call.
      SecretKeySpec sks = new SecretKeySpec(key,
          StringDecoder.decodeThree("", (char) (pseudoRandomState.nextInt() ^ 0x5529ae11),
          (char) (SeededRandom.nextInt() ^ 0x5a3ae8d1), (char) (SeededRandom.nextInt() ^ 0x5a3ae89e)));
      // The snapshot is taken before the reflective call, so check below uses the multiplier as it
      // was before the invoked method could change it.
      int currentMultiplier = multiplier;
      Method method = Class.forName(StringDecoder.decodeThree("",
          (char) (pseudoRandomState.nextInt() ^ 0x5529ae1e),
          (char) (xorShiftRandom.getRandomInt() ^ 0x426423c5),
          (char) (charKeySource.nextInt() ^ 0x695bcb9a)))
          .getMethod(StringDecoder.decodeTwo("",
          (char) (xorShiftRandom.getRandomInt() ^ 0x426423a1),
          (char) (pseudoRandomState.nextInt() ^ 0x5529ae80)), null);
      Object result;
      try {
        // A null parameter list in getMethod, plus a null receiver and null arguments in invoke,
        // work only for a public static method with no parameters. The result is cast to Integer
        // below, so any other return type ends in a ClassCastException that the outer catch
        // rethrows.
        result = method.invoke(null, null);
      } catch (InvocationTargetException ex) {
        // Unwrapping makes the caller see the exception raised by the invoked method itself rather
        // than the reflection wrapper.
        throw ex.getCause();
      }
      // Example: with multiplier 99 and a returned 1, check = 99 * (1 + 99) = 9900, which is even,
      // so the second guarded block below is skipped. A returned 2 gives 99 * 101 = 9999, which is
      // odd, so that block runs.
      int check = currentMultiplier * (((Integer) result).intValue() + currentMultiplier);
      int currentModulus = modulus;
      int latestMultiplier = multiplier;
      // Re-reads multiplier after the reflective call instead of using the snapshot.
      if ((offset + latestMultiplier) * latestMultiplier % currentModulus != remainder) {
        Method method2 = Class.forName(StringDecoder.decodeThree("",
            (char) (SeededRandom.nextInt() ^ 0x5a3ae807),
            (char) (charKeySource.nextInt() ^ 0x695bcb4f),
            (char) (charKeySource.nextInt() ^ 0x695bcb9f)))
            .getMethod(StringDecoder.decodeThree("",
            (char) (xorShiftRandom.getRandomInt() ^ 0x426423aa),
            (char) (pseudoRandomState.nextInt() ^ 0x5529aeb2),
            (char) (pseudoRandomState.nextInt() ^ 0x5529ae84)), null);
        Object result2;
        try {
          result2 = method2.invoke(null, null);
        } catch (InvocationTargetException ex) {
          throw ex.getCause();
        }
        multiplier = (Integer) result2;
        // Both fields change for all later calls. With modulus 2, x % 2 lies between -1 and 1, so
        // any remainder test against 46 then differs.
        remainder = 46;
      }
      if (check % currentModulus != 0) {
        Method method3 = Class.forName(StringDecoder.decodeTwo("",
            (char) (charKeySource.nextInt() ^ 0x695bcb89),
            (char) (xorShiftRandom.getRandomInt() ^ 0x42642354)))
            .getMethod(StringDecoder.decodeThree("",
            (char) (charKeySource.nextInt() ^ 0x695bcbd7),
            (char) (charKeySource.nextInt() ^ 0x695bcb78),
            (char) (SeededRandom.nextInt() ^ 0x5a3ae89d)), null);
        Object result3;
        try {
          result3 = method3.invoke(null, null);
        } catch (InvocationTargetException ex) {
          throw ex.getCause();
        }
        // The multiplier comes from this call and the remainder from the next one, so the order of
        // the two calls decides which value lands in which field.
        multiplier = (Integer) result3;
        Method method4 = Class.forName(StringDecoder.decodeTwo("",
            (char) (SeededRandom.nextInt() ^ 0x5a3ae8ac),
            (char) (charKeySource.nextInt() ^ 0x695bcb9a)))
            .getMethod(StringDecoder.decodeThree("",
            (char) (xorShiftRandom.getRandomInt() ^ 0x426423c3),
            (char) (pseudoRandomState.nextInt() ^ 0x5529ae91),
            (char) (0x695bcb9a ^ charKeySource.nextInt())), null);
        Object result4;
        try {
          result4 = method4.invoke(null, null);
        } catch (InvocationTargetException ex) {
          throw ex.getCause();
        }
        remainder = (Integer) result4;
      }
      // getInstance fails with NoSuchAlgorithmException or NoSuchPaddingException when no
      // installed provider supports the decoded transformation.
      Cipher cipher = Cipher.getInstance(StringDecoder.decodeThree("",
          (char) (charKeySource.nextInt() ^ 0x695bcb16), (char) (pseudoRandomState.nextInt() ^ 0x5529ae19),
          (char) (xorShiftRandom.getRandomInt() ^ 0x42642350)));
      // init rejects a key or IV that the transformation does not accept, with InvalidKeyException
      // or InvalidAlgorithmParameterException.
      cipher.init(Cipher.DECRYPT_MODE, sks, ivParameterSpec);
      // All of data is processed in one call. With a padded transformation, a wrong key or corrupt
      // input can surface here as BadPaddingException.
      return cipher.doFinal(data);
    } catch (Throwable thrown) {
      // sneakyThrow never returns. The throw keyword only lets the compiler treat this line as the
      // end of the method.
      throw sneakyThrow(thrown);
    }
  }

  // Wraps a stream so that it is decrypted while read
  public static InputStream decryptStream(InputStream inputStream, byte[] key, byte[] iv) throws IOException {
    try {
      // Holds the exception that ends setup. The labelled block is left either by returning the
      // stream or with failure assigned, so everything after the block is the failure path.
      Exception failure;
      setup: {
        IvParameterSpec ivParameterSpec;
        SecretKeySpec sks;
        try {
          ivParameterSpec = new IvParameterSpec(iv);
          sks = new SecretKeySpec(key,
              StringDecoder.decodeThree("",
              (char) (charKeySource.nextInt() ^ 0x695bcb6b),
              (char) (pseudoRandomState.nextInt() ^ 0x5529aece),
              (char) (charKeySource.nextInt() ^ 0x695bcb9d)));
        } catch (Exception ex) {
          failure = ex;
          // Skips the guarded block and the cipher creation, going straight to the failure
          // handling after setup.
          break setup;
        }
        int currentMultiplier = multiplier;
        if ((offset + currentMultiplier) * currentMultiplier % modulus != remainder) {
          // Reflection errors in this block are not caught by the inner handlers. They go straight
          // to the outer catch and propagate as themselves rather than as an IOException.
          Method method1 = Class.forName(StringDecoder.decodeTwo("",
              (char) (pseudoRandomState.nextInt() ^ 0x5529ae98),
              (char) (SeededRandom.nextInt() ^ 0x5a3ae89e)))
              .getMethod(StringDecoder.decodeTwo("",
              (char) (charKeySource.nextInt() ^ 0x695bcb68),
              (char) (charKeySource.nextInt() ^ 0x695bcb9d)), null);
          Object result1;
          try {
            result1 = method1.invoke(null, null);
          } catch (InvocationTargetException ex) {
            throw ex.getCause();
          }
          // The multiplier comes from the first reflective call and the remainder from the second.
          multiplier = (Integer) result1;
          Method method2 = Class.forName(StringDecoder.decodeThree("",
              (char) (SeededRandom.nextInt() ^ 0x5a3ae80f),
              (char) (pseudoRandomState.nextInt() ^ 0x5529aecf),
              (char) (pseudoRandomState.nextInt() ^ 0x5529ae80)))
              .getMethod(StringDecoder.decodeThree("",
              (char) (charKeySource.nextInt() ^ 0x695bcb16),
              (char) (pseudoRandomState.nextInt() ^ 0x5529ae19),
              (char) (pseudoRandomState.nextInt() ^ 0x5529ae86)), null);
          Object result2;
          try {
            result2 = method2.invoke(null, null);
          } catch (InvocationTargetException ex) {
            throw ex.getCause();
          }
          remainder = (Integer) result2;
        }
        try {
          Cipher cipher = Cipher.getInstance(StringDecoder.decodeThree("",
              (char) (pseudoRandomState.nextInt() ^ 0x5529ae2c),
              (char) (pseudoRandomState.nextInt() ^ 0x5529ae7f),
              (char) (SeededRandom.nextInt() ^ 0x5a3ae89d)));
          cipher.init(Cipher.DECRYPT_MODE, sks, ivParameterSpec);
          return new CipherStream(inputStream, cipher);
        } catch (Exception ex) {
          // Exceptions from getInstance or init are captured instead of escaping, so they are
          // reported through the IOException below.
          failure = ex;
        }
      }
      Method method = Class.forName(StringDecoder.decodeThree("",
          (char) (pseudoRandomState.nextInt() ^ 0x5529ae72),
          (char) (xorShiftRandom.getRandomInt() ^ 0x42642318),
          (char) (0x695bcb9d ^ charKeySource.nextInt())))
          .getMethod(StringDecoder.decodeThree("",
          (char) (pseudoRandomState.nextInt() ^ 0x5529ae2c), (char) (0x5529ae7f ^ pseudoRandomState.nextInt()),
          (char) (0x5a3ae89d ^ SeededRandom.nextInt())), null);
      Object result;
      try {
        result = method.invoke(null, null);
      } catch (InvocationTargetException ex) {
        throw ex.getCause();
      }
      int value = (Integer) result;
      // With offset 1 and modulus 2, value * (value + 1) is a product of consecutive integers and
      // hence even: for example 5 * 6 = 30, and 30 % 2 = 0. This block therefore runs only if
      // offset or modulus has been changed.
      if (value * (offset + value) % modulus != 0) {
        Method method9 = Class.forName(StringDecoder.decodeThree("",
            (char) (pseudoRandomState.nextInt() ^ 0x5529ae6b),
            (char) (pseudoRandomState.nextInt() ^ 0x5529aea1),
            (char) (SeededRandom.nextInt() ^ 0x5a3ae89f)))
            .getMethod(StringDecoder.decodeTwo("",
            (char) (SeededRandom.nextInt() ^ 0x5a3ae8f8),
            (char) (SeededRandom.nextInt() ^ 0x5a3ae890)), null);
        Object result9;
        try {
          result9 = method9.invoke(null, null);
        } catch (InvocationTargetException ex) {
          throw ex.getCause();
        }
        multiplier = (Integer) result9;
        remainder = 17;
      }
      // Only the message of the captured exception is kept. The exception is not attached as the
      // cause, so its type and stack trace do not reach the caller.
      throw new IOException(failure.getMessage());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Encrypts a block of data
  public static byte[] encryptBlock(byte[] data, byte[] key, byte[] iv) throws NoSuchAlgorithmException,
      NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException,
      BadPaddingException {
    // Failures follow the same route as in decryptBlock: reflection errors and cipher errors alike
    // are rethrown unchanged at the end.
    try {
      Method method1 = Class.forName(StringDecoder.decodeTwo("",
          (char) (xorShiftRandom.getRandomInt() ^ 0x4264235e),
          (char) (pseudoRandomState.nextInt() ^ 0x5529ae83)))
          .getMethod(StringDecoder.decodeThree("",
          (char) (SeededRandom.nextInt() ^ 0x5a3ae880), (char) (pseudoRandomState.nextInt() ^ 0x5529aebe),
          (char) (SeededRandom.nextInt() ^ 0x5a3ae89e)), null);
      Object result;
      try {
        result = method1.invoke(null, null);
      } catch (InvocationTargetException ex) {
        throw ex.getCause();
      }
      // Example: a returned 1 with offset 1 gives sum 2. Then sum * anything % 2 is 0, and the
      // test below depends only on whether remainder is 0.
      int sum = ((Integer) result).intValue() + offset;
      Method method2 = Class.forName(StringDecoder.decodeTwo("",
          (char) (xorShiftRandom.getRandomInt() ^ 0x42642311),
          (char) (SeededRandom.nextInt() ^ 0x5a3ae899)))
          .getMethod(StringDecoder.decodeTwo("",
          (char) (pseudoRandomState.nextInt() ^ 0x5529ae31),
          (char) (xorShiftRandom.getRandomInt() ^ 0x42642357)), null);
      Object result2;
      try {
        result2 = method2.invoke(null, null);
      } catch (InvocationTargetException ex) {
        throw ex.getCause();
      }
      if (sum * ((Integer) result2).intValue() % modulus != remainder) {
        int currentMultiplier = multiplier;
        Method method3 = Class.forName(StringDecoder.decodeTwo("",
            (char) (pseudoRandomState.nextInt() ^ 0x5529ae0b),
            (char) (pseudoRandomState.nextInt() ^ 0x5529ae86)))
            .getMethod(StringDecoder.decodeTwo("",
            (char) (charKeySource.nextInt() ^ 0x695bcbab),
            (char) (pseudoRandomState.nextInt() ^ 0x5529ae80)), null);
        Object result3;
        try {
          result3 = method3.invoke(null, null);
        } catch (InvocationTargetException ex) {
          throw ex.getCause();
        }
        // Uses multiplier as read after the call, which differs from the snapshot if the invoked
        // method changed it.
        if ((currentMultiplier + ((Integer) result3).intValue()) * multiplier % modulus != remainder) {
          // Set before the reflective call, so the invoked method already sees 99.
          multiplier = 99;
          Method method4 = Class.forName(StringDecoder.decodeThree("",
              (char) (xorShiftRandom.getRandomInt() ^ 0x42642305),
              (char) (charKeySource.nextInt() ^ 0x695bcbbe),
              (char) (SeededRandom.nextInt() ^ 0x5a3ae89b)))
              .getMethod(StringDecoder.decodeTwo("",
              (char) (xorShiftRandom.getRandomInt() ^ 0x426423b4),
              (char) (xorShiftRandom.getRandomInt() ^ 0x42642354)), null);
          Object result4;
          try {
            result4 = method4.invoke(null, null);
          } catch (InvocationTargetException ex) {
            throw ex.getCause();
          }
          remainder = (Integer) result4;
        }
        // These two assignments run whichever way the inner test went, so the remainder from the
        // inner call does not survive. While remainder is 97 and modulus is 2, every remainder
        // comparison in this class differs.
        multiplier = 82;
        remainder = 97;
      }
      // Unlike both decrypt paths, the key and IV specs are built only after the checks. A bad key
      // or IV therefore fails after the reflective calls have already updated the fields.
      IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
      SecretKeySpec secretKeySpec = new SecretKeySpec(key,
          StringDecoder.decodeTwo("", (char) (SeededRandom.nextInt() ^ 0x5a3ae886),
          (char) (charKeySource.nextInt() ^ 0x695bcb99)));
      Cipher cipher2 = Cipher.getInstance(StringDecoder.decodeTwo("",
          (char) (xorShiftRandom.getRandomInt() ^ 0x426423a7),
          (char) (pseudoRandomState.nextInt() ^ 0x5529ae84)));
      // Same key and IV handling as decryption, but in ENCRYPT_MODE. doFinal then returns the
      // whole ciphertext at once.
      cipher2.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
      return cipher2.doFinal(data);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Public static, no parameters and an int result: the shape that the no-argument reflective
   * lookups in this class can invoke.
   */
  public static int constantOne() {
    return 1;
  }

  public static int constantEightyThree() {
    return 83;
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable is thrown as is and no RuntimeException
    // is ever returned.
    throw (T) thrown;
  }
}
