package com.tortazo.threatmetrix.tmxprofilingconnections;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.annotation.Nonnull;

public class SocketSender implements Runnable {
    public static int stateA = 1;
    public static int stateB = 2;
    public static int stateC;
    public static int stateD = 8;
    private static final String logTag = ProfilingLogger.tagFor(SocketSender.class);
   @Nonnull private final String host;
   private final int port;
   private final int timeoutMillis;
   @Nonnull private final String payload;

   public SocketSender(@Nonnull String host, int port, @Nonnull String payload, int timeoutMillis) {
      this.host = host;
      this.port = port;
      this.timeoutMillis = timeoutMillis;
      this.payload = payload;
   }

   public static int stateSeed() {
        return 31;
    }

    @Override
    public void run() {
      try {
         Socket socket = null;
         BufferedWriter writer = null;
         BufferedReader reader = null;
         // Each step records its failure; the first failure decides which handler runs.
         Throwable failure = null;

         try {
            socket = new Socket(this.host, this.port);
            socket.setSoTimeout(this.timeoutMillis);
         } catch (Throwable e) {
            failure = e;
         }

         Object output = null;
         if (failure == null) {
            Method outputMethod = Class.forName(StringDecoder.decode("",
                  (char) (RandomSource.nextInt() ^ 0xd6c3fa20),
                  (char) (XorShiftRandom.nextInt() ^ 0xf8e9b501),
                  (char) (PseudoRandomSource.nextInt() ^ 0x727fe93b)))
                  .getMethod(StringDecoder.decode("",
                  (char) (RandomSource.nextInt() ^ 0xd6c3fa10),
                  (char) (SplitMix64.nextInt() ^ 0x65dad645),
                  (char) (RandomSource.nextInt() ^ 0xd6c3fa42)));
            try {
               try {
                  output = outputMethod.invoke(socket);
               } catch (InvocationTargetException e) {
                  throw e.getCause();
               }
            } catch (Throwable e) {
               failure = e;
            }
         }

         if (failure == null) {
            OutputStream outputStream = (OutputStream) output;
            try {
               writer = new BufferedWriter(new PrintWriter(outputStream));
            } catch (Throwable e) {
               failure = e;
            }
         }

         Object input = null;
         if (failure == null) {
            Method inputMethod = Class.forName(StringDecoder.decodeAlt("",
                  (char) (XorShiftRandom.nextInt() ^ 0xf8e9b585),
                  (char) (SplitMix64.nextInt() ^ 0x65dad6f3)))
                  .getMethod(StringDecoder.decodeAlt("",
                  (char) (SplitMix64.nextInt() ^ 0x65dad6e3),
                  (char) (RandomSource.nextInt() ^ 0xd6c3fa40)));
            try {
               try {
                  input = inputMethod.invoke(socket);
               } catch (InvocationTargetException e) {
                  throw e.getCause();
               }
            } catch (Throwable e) {
               failure = e;
            }
         }

         if (failure == null) {
            InputStream inputStream = (InputStream) input;
            try {
               reader = new BufferedReader(new InputStreamReader(inputStream));
            } catch (Throwable e) {
               failure = e;
            }
         }

         // Sends the payload; if the peer answers, pads with fifteen NUL characters and reads once more.
         if (failure == null) {
            try {
               writer.write(this.payload);
               writer.flush();
               if (reader.read() != -1) {
                  char[] buffer = new char[]{'\u0000'};

                  for (int i = 0; i < 15; ++i) {
                     writer.write(buffer);
                  }

                  reader.read();
               }
            } catch (Throwable e) {
               failure = e;
            }
         }

         if (failure == null) {
            Method socketMethod = Class.forName(StringDecoder.decode("",
                  (char) (PseudoRandomSource.nextInt() ^ 0x727fe998),
                  (char) (RandomSource.nextInt() ^ 0xd6c3fad0),
                  (char) (XorShiftRandom.nextInt() ^ 0xf8e9b5dd)))
                  .getMethod(StringDecoder.decode("",
                  (char) (SplitMix64.nextInt() ^ 0x65dad629),
                  (char) (XorShiftRandom.nextInt() ^ 0xf8e9b557),
                  (char) (RandomSource.nextInt() ^ 0xd6c3fa44)));
            try {
               try {
                  socketMethod.invoke(socket);
               } catch (InvocationTargetException e) {
                  throw e.getCause();
               }
            } catch (IOException e) {
               ProfilingLogger.Logger2.log(logTag, StringDecoder.decode("",
                     (char) (XorShiftRandom.nextInt() ^ 0xf8e9b56a),
                     (char) (XorShiftRandom.nextInt() ^ 0xf8e9b53d),
                     (char) (0x65dad6f7 ^ SplitMix64.nextInt())));
            }

            try {
               writer.close();
            } catch (IOException e) {
               ProfilingLogger.Logger2.log(logTag, StringDecoder.decodeAlt("",
                     (char) (PseudoRandomSource.nextInt() ^ 0x727fe95f),
                     (char) (0xd6c3fa46 ^ RandomSource.nextInt())));
            }

            try {
               reader.close();
               return;
            } catch (IOException e) {
               ProfilingLogger.Logger2.log(logTag, StringDecoder.decode("",
                     (char) (PseudoRandomSource.nextInt() ^ 0x727fe954),
                     (char) (0xf8e9b505 ^ XorShiftRandom.nextInt()),
                     (char) (0xf8e9b5dc ^ XorShiftRandom.nextInt())));
               return;
            }
         }

         if (failure instanceof UnknownHostException) {
            UnknownHostException unknownHost = (UnknownHostException) failure;
            failure = null;
            String message = null;
            try {
               message = StringDecoder.decodeAlt("",
                     (char) (SplitMix64.nextInt() ^ 0x65dad62f),
                     (char) (XorShiftRandom.nextInt() ^ 0xf8e9b5da));
            } catch (Throwable e) {
               failure = e;
            }

            if (failure == null) {
               if (stateD * (stateA + stateD) % stateB != 0) {
                  stateD = stateSeed();
                  stateA = stateSeed();
               }
               try {
                  ProfilingLogger.Logger2.logException(logTag, message, unknownHost);
               } catch (Throwable e) {
                  failure = e;
               }
            }

            if (failure == null) {
               if (socket != null) {
                  Method socketMethod = Class.forName(StringDecoder.decodeAlt("",
                        (char) (PseudoRandomSource.nextInt() ^ 0x727fe95c),
                        (char) (RandomSource.nextInt() ^ 0xd6c3fa40)))
                        .getMethod(StringDecoder.decodeAlt("",
                        (char) (RandomSource.nextInt() ^ 0xd6c3fa93),
                        (char) (SplitMix64.nextInt() ^ 0x65dad6f4)));
                  try {
                     try {
                        socketMethod.invoke(socket);
                     } catch (InvocationTargetException e) {
                        throw e.getCause();
                     }
                  } catch (IOException e) {
                     ProfilingLogger.Logger2.log(logTag, StringDecoder.decodeAlt("",
                           (char) (PseudoRandomSource.nextInt() ^ 0x727fe941),
                           (char) (RandomSource.nextInt() ^ 0xd6c3fa40)));
                  }
               }

               if (writer != null) {
                  try {
                     writer.close();
                  } catch (IOException e) {
                     ProfilingLogger.Logger2.log(logTag, StringDecoder.decodeAlt("",
                           (char) (XorShiftRandom.nextInt() ^ 0xf8e9b5a0),
                           (char) (PseudoRandomSource.nextInt() ^ 0x727fe933)));
                  }
               }

               if (reader != null) {
                  try {
                     reader.close();
                     return;
                  } catch (IOException e) {
                     ProfilingLogger.Logger2.log(logTag, StringDecoder.decodeAlt("",
                           (char) (RandomSource.nextInt() ^ 0xd6c3fa9b),
                           (char) (PseudoRandomSource.nextInt() ^ 0x727fe93c)));
                     if (stateD * (stateA + stateD) % stateB != 0) {
                        stateD = 79;
                        stateA = 88;
                     }
                     return;
                  }
               }

               return;
            }
         } else if (failure instanceof IOException) {
            IOException ioFailure = (IOException) failure;
            failure = null;
            try {
               ProfilingLogger.Logger2.logException(logTag, StringDecoder.decodeAlt("",
                     (char) (PseudoRandomSource.nextInt() ^ 0x727fe994),
                     (char) (XorShiftRandom.nextInt() ^ 0xf8e9b5de)), ioFailure);
            } catch (Throwable e) {
               failure = e;
            }

            if (failure == null) {
               if (socket != null) {
                  Method socketMethod = Class.forName(StringDecoder.decodeAlt("",
                        (char) (XorShiftRandom.nextInt() ^ 0xf8e9b596),
                        (char) (SplitMix64.nextInt() ^ 0x65dad6ff)))
                        .getMethod(StringDecoder.decodeAlt("",
                        (char) (RandomSource.nextInt() ^ 0xd6c3fa77),
                        (char) (0x65dad6f7 ^ SplitMix64.nextInt())));
                  try {
                     try {
                        socketMethod.invoke(socket);
                     } catch (InvocationTargetException e) {
                        throw e.getCause();
                     }
                  } catch (IOException e) {
                     ProfilingLogger.Logger2.log(logTag, StringDecoder.decodeAlt("",
                           (char) (0xf8e9b505 ^ XorShiftRandom.nextInt()),
                           (char) (0xd6c3fa46 ^ RandomSource.nextInt())));
                  }
               }

               if (writer != null) {
                  try {
                     writer.close();
                  } catch (IOException e) {
                     ProfilingLogger.Logger2.log(logTag, StringDecoder.decode("",
                           (char) (RandomSource.nextInt() ^ 0xd6c3faaa),
                           (char) (RandomSource.nextInt() ^ 0xd6c3fa4a),
                           (char) (0xf8e9b5dc ^ XorShiftRandom.nextInt())));
                  }
               }

               if (reader != null) {
                  try {
                     reader.close();
                     return;
                  } catch (IOException e) {
                     ProfilingLogger.Logger2.log(logTag, StringDecoder.decode("",
                           (char) (SplitMix64.nextInt() ^ 0x65dad6f1),
                           (char) (RandomSource.nextInt() ^ 0xd6c3fad1),
                           (char) (RandomSource.nextInt() ^ 0xd6c3fa41)));
                     return;
                  }
               }

               return;
            }
         }

         // Any other failure: release what was opened and rethrow.
         if (socket != null) {
            Method socketMethod = Class.forName(StringDecoder.decodeAlt("",
                  (char) (SplitMix64.nextInt() ^ 0x65dad65e),
                  (char) (PseudoRandomSource.nextInt() ^ 0x727fe93b)))
                  .getMethod(StringDecoder.decode("",
                  (char) (RandomSource.nextInt() ^ 0xd6c3fab2),
                  (char) (RandomSource.nextInt() ^ 0xd6c3fa7f),
                  (char) (PseudoRandomSource.nextInt() ^ 0x727fe93e)));
            try {
               try {
                  socketMethod.invoke(socket);
               } catch (InvocationTargetException e) {
                  throw e.getCause();
               }
            } catch (IOException e) {
               ProfilingLogger.Logger2.log(logTag, StringDecoder.decodeAlt("",
                     (char) (SplitMix64.nextInt() ^ 0x65dad63b),
                     (char) (PseudoRandomSource.nextInt() ^ 0x727fe93c)));
            }
         }

         if (writer != null) {
            try {
               writer.close();
            } catch (IOException e) {
               ProfilingLogger.Logger2.log(logTag, StringDecoder.decodeAlt("",
                     (char) (XorShiftRandom.nextInt() ^ 0xf8e9b540),
                     (char) (XorShiftRandom.nextInt() ^ 0xf8e9b5d8)));
            }
         }

         if (reader != null) {
            try {
               reader.close();
            } catch (IOException e) {
               ProfilingLogger.Logger2.log(logTag, StringDecoder.decodeAlt("",
                     (char) (XorShiftRandom.nextInt() ^ 0xf8e9b572),
                     (char) (0x727fe93e ^ PseudoRandomSource.nextInt())));
            }
         }

         throw failure;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable unchanged without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
