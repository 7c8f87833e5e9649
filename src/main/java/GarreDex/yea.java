package GarreDex;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * The zlib engine of StreamTransformer: "deflate" compresses and "inflate" expands. Deflate
 * flushes each chunk, so that each chunk's output inflates on its own, in order.
 */
class yea {
   private final boolean deflate;
   private byte[] dictionary;
   private Deflater deflater;
   private Inflater inflater;
   private byte[] result = new byte[0];

   yea(String cmd) throws bba {
      // The command is compared exactly, so "Deflate" is refused.
      if (!"deflate".equals(cmd) && !"inflate".equals(cmd)) {
         throw new bba("Unknown command " + cmd + ": use deflate or inflate.");
      }

      this.deflate = "deflate".equals(cmd);
   }

   // The options are the preset dictionary; null or empty: none.
   void b(byte[] options) {
      // The dictionary takes effect at the next d().
      this.dictionary = options == null || options.length == 0 ? null : options;
   }

   /**
    * d() must run before the first chunk, because the engine is null until then. Each call starts
    * a fresh engine.
    */
   void d() {
      if (this.deflate) {
         this.deflater = new Deflater();
         if (this.dictionary != null) {
            // The deflater gets the dictionary up front. The inflater only gets it when the stream
            // asks for it.
            this.deflater.setDictionary(this.dictionary);
         }
      } else {
         this.inflater = new Inflater();
      }
   }

   void b(byte[] data, int off, int len) throws bba {
      // This replaces the previous result, so f() returns only the last chunk's output.
      this.result = this.transform(data, off, len);
   }

   byte[] f() {
      return this.result;
   }

   /**
    * Transforms a chunk into out at outOff, or drops the result when out is null; returns its
    * length.
    */
   int a(byte[] data, int off, int len, byte[] out, int outOff) throws bba {
      byte[] transformed = this.transform(data, off, len);
      if (out != null) {
         // out needs room from outOff for the whole result, or arraycopy throws
         // IndexOutOfBoundsException.
         System.arraycopy(transformed, 0, out, outOff, transformed.length);
      }

      return transformed.length;
   }

   private byte[] transform(byte[] data, int off, int len) throws bba {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int n;
      if (this.deflate) {
         this.deflater.setInput(data, off, len);
         do {
            // A full buffer may mean more output is waiting, so the loop repeats until a short
            // one. SYNC_FLUSH ends the chunk on a byte boundary.
            n = this.deflater.deflate(buffer, 0, buffer.length, Deflater.SYNC_FLUSH);
            out.write(buffer, 0, n);
         } while (n == buffer.length);

         return out.toByteArray();
      }

      try {
         this.inflater.setInput(data, off, len);
         // The loop keeps going while output comes, or while the stream still waits for a
         // dictionary.
         while ((n = this.inflater.inflate(buffer)) > 0 || this.inflater.needsDictionary()) {
            out.write(buffer, 0, n);
            // n is 0 here only when the inflater needs a dictionary. Once it is set, the next pass
            // inflates again.
            if (n == 0) {
               if (this.dictionary == null) {
                  throw new bba("The stream needs a preset dictionary, and none was given.");
               }

               this.inflater.setDictionary(this.dictionary);
            }
         }

         return out.toByteArray();
      } catch (DataFormatException | IllegalArgumentException e) {
         throw new bba("The data cannot be inflated: " + ire.a(e));
      }
   }
}
