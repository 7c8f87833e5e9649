/*
 * StreamTransformer is set up by a(command, dictionary) as "deflate" or "inflate", fed by a(bytes,
 * flag) and read by b(). Chunks deflated with a preset dictionary must inflate back in order with
 * the same dictionary. Input given with the flag false must leave b() as it was. The command
 * "gzip", or inflating bytes that are not zlib data, throws bba.
 */
package GarreDex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class StreamTransformerTest {
   /**
    * The deflater and the inflater get these same bytes as their preset dictionary, which zlib
    * requires for the inflater to read the deflater's output.
    */
   private static final byte[] DICTIONARY = "the quick brown fox".getBytes(StandardCharsets.UTF_8);

   @Test
   public void inflatesEachDeflatedChunkInOrder() throws bba {
      StreamTransformer deflate = new StreamTransformer();
      StreamTransformer inflate = new StreamTransformer();
      deflate.a("deflate", DICTIONARY);
      inflate.a("inflate", DICTIONARY);
      for (String chunk : new String[]{"the quick brown fox ", "jumps over the quick dog"}) {
         deflate.a(chunk.getBytes(StandardCharsets.UTF_8), true);
         // Each chunk is inflated as soon as it is deflated and must come back whole. So a(bytes,
         // true) has to make all output for the input so far available from b() before the next
         // chunk arrives.
         inflate.a(deflate.b(), true);
         assertEquals(chunk, new String(inflate.b(), StandardCharsets.UTF_8));
      }
   }

   @Test
   public void inputNotPushedLeavesTheOutput() throws bba {
      StreamTransformer deflate = new StreamTransformer();
      deflate.a("deflate", null);
      deflate.a("first".getBytes(StandardCharsets.UTF_8), true);
      byte[] output = deflate.b();
      // With the flag false, b() must still return exactly the bytes produced for "first".
      deflate.a("second".getBytes(StandardCharsets.UTF_8), false);
      assertArrayEquals(output, deflate.b());
   }

   @Test
   public void refusesAnUnknownCommandOrBadData() throws bba {
      assertThrows(bba.class, () -> new StreamTransformer().a("gzip", null));
      StreamTransformer inflate = new StreamTransformer();
      inflate.a("inflate", null);
      assertThrows(bba.class, () -> inflate.a("not zlib".getBytes(StandardCharsets.UTF_8), true));
   }
}
