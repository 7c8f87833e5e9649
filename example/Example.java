/*
 * Each step runs in order on fresh objects and prints one line, so the compressed bytes and the
 * encoded packet are reused only within their own step. The last step needs args[0], and it
 * reaches the network: it posts XMLA requests to that URL and prints every row the builder leaves
 * in the context, one row per line.
 */
package GarreDex;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs each part of the library once and prints what comes back; the argument is the XMLA server's URL.
 */
public class Example {
   public static void main(String[] args) throws Exception {
      System.out.println("REPLACE: " + new ReplaceFunction().a(new hhb(), new Object[]{"2026-12-12", "-", "/"}));
      System.out.println("Single value: " + new SingleValueAccessor().a(new String[]{"blue"}, null));
      AttributeFormatter upper = new AttributeFormatter() {
         @Override
         public String formatValue(String value, String[] params) {
            return value.toUpperCase();
         }
      };
      System.out.println("Formatted: " + upper.format(new String[]{"blue"}, null));

      StreamTransformer deflate = new StreamTransformer();
      StreamTransformer inflate = new StreamTransformer();
      // A transformer is started with a command before it takes input; null options mean no preset
      // dictionary on either side.
      deflate.a("deflate", null);
      inflate.a("inflate", null);
      deflate.a("Hello, stream".getBytes(), true);
      // The inflater is fed what the deflater returned for its single push.
      inflate.a(deflate.b(), true);
      System.out.println("Deflated to " + deflate.b().length + " bytes, inflated: " + new String(inflate.b()));

      PacketCodec packet = new PacketCodec();
      packet.header.value = 7;
      packet.body.value = "ping".getBytes();
      bg encoded = new bg();
      packet.a(encoded);
      // A new codec decodes, so the printed header and body can only come from the encoded bytes.
      packet = new PacketCodec();
      packet.b(encoded.C(), 0);
      System.out.println("Packet of " + encoded.C().length + " bytes decoded: " + packet.header.value + ", " + new String(packet.body.value));

      mhb names = new mhb();
      List<Exception> errors = new ArrayList<>();
      // "Name" and "name" differ only in case, and "Price" carries the alias "Total".
      new UniqueAliasChecker(names, errors).check(new lmb(new String[]{"Name", "name", "COUNT(*)", "Price"}, new String[]{null, null, null, "Total"}));
      System.out.println("Aliases: " + names.names + ", errors: " + errors);

      zce settings = new zce();
      // Without an argument, args[0] throws ArrayIndexOutOfBoundsException before any request is
      // sent.
      settings.a("URL", args[0]);
      uce cx = new uce(new XmlaConnection(settings));
      new OlapMetadataRowsetBuilder().a(cx);
      System.out.println("Columns rowset:");
      for (zce row : cx.getRows()) {
         // row.d() keeps each name in the order it was first set, so columns print in the order
         // the rows got them.
         System.out.println(String.join("; ", row.d().stream().map(name -> name + "=" + row.a(name)).toArray(String[]::new)));
      }
   }
}
