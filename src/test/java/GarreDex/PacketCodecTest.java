/*
 * Round-trips PacketCodec: encode sets header 7 and a body, passes the packet to a fresh bg
 * through a, and returns what C gives. Each test decodes those bytes into a new codec and checks
 * that b returns the whole length, sets s and restores both fields. It also checks that a copy one
 * byte short makes b return 0 with s false, and that a null body throws uaa.
 */
package GarreDex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

public class PacketCodecTest {
   private static byte[] encode(byte[] body) throws uaa {
      PacketCodec packet = new PacketCodec();
      packet.header.value = 7;
      packet.body.value = body;
      bg parser = new bg();
      packet.a(parser);
      return parser.C();
   }

   @Test
   public void encodesAndDecodes() throws uaa {
      // Each check runs for a three-byte body and for a 300-byte body of zeros.
      for (byte[] body : new byte[][]{{1, 2, 3}, new byte[300]}) {
         byte[] data = encode(body);
         assertEquals(0x30, data[0]);
         PacketCodec decoded = new PacketCodec();
         assertEquals(data.length, decoded.b(data, 0));
         assertTrue(decoded.s);
         assertEquals(7, decoded.header.value);
         assertArrayEquals(body, decoded.body.value);
         assertEquals(0, decoded.b(Arrays.copyOf(data, data.length - 1), 0));
         assertFalse(decoded.s);
      }
   }

   @Test
   public void refusesABodyWithNoBytes() {
      assertThrows(uaa.class, () -> encode(null));
   }
}
