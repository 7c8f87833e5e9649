/*
 * A stand-in for an OLAP server's XMLA endpoint, for the tests and the example; not a part of the
 * library. Start: java stubs/XmlaServer.java PORT DATAFILE (it listens on loopback only).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XmlaServer {
   private static final Pattern STATEMENT = Pattern.compile("(?is)\\s*select\\s+(.+?)\\s+from\\s+\\$system\\.(\\w+)\\s*(?:where\\s+(.+?))?\\s*(?:order\\s+by\\s+\\[(\\w+)\\])?\\s*");
   private static final Pattern COLUMN = Pattern.compile("(?i)\\[(\\w+)\\]|\\(\\[(\\w+)\\]\\s*-\\s*(\\d+)\\)\\s+AS\\s+(\\w+)");
   private static final Pattern CONDITION = Pattern.compile("\\[(\\w+)\\](?:\\s*(=|<>)\\s*@(\\w+))?");

   private final Map<String, List<Map<String, String>>> rowsets = new HashMap<>();

   public static void main(String[] args) throws IOException {
      start(Integer.parseInt(args[0]), Path.of(args[1]));
      System.out.println("XMLA stand-in listening on http://localhost:" + args[0] + "/");
   }

   /**
    * Loads the data file (a [rowset] line, a line of column names, then a row a line, values split
    * by |, empty for null) and starts the server; port 0 takes a free one.
    */
   public static HttpServer start(int port, Path dataFile) throws IOException {
      XmlaServer xmla = new XmlaServer();
      List<Map<String, String>> rows = null;
      String[] columns = null;
      for (String line : Files.readAllLines(dataFile)) {
         if (line.startsWith("[")) {
            rows = new ArrayList<>();
            xmla.rowsets.put(line.substring(1, line.length() - 1).toLowerCase(), rows);
            columns = null;
         } else if (!line.isBlank() && !line.startsWith("#")) {
            String[] values = line.split("\\|", -1);
            if (columns == null) {
               columns = values;
               continue;
            }

            Map<String, String> row = new HashMap<>();
            for (int i = 0; i < columns.length; ++i) {
               if (!values[i].isEmpty()) {
                  row.put(columns[i], values[i]);
               }
            }

            rows.add(row);
         }
      }

      HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
      server.createContext("/", xmla::handle);
      server.start();
      return server;
   }

   private void handle(HttpExchange exchange) throws IOException {
      int status = 200;
      String body;
      try {
         DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
         factory.setNamespaceAware(true);
         Element request = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
         Map<String, String> parameters = new HashMap<>();
         NodeList found = request.getElementsByTagNameNS("*", "Parameter");
         for (int i = 0; i < found.getLength(); ++i) {
            parameters.put(text((Element)found.item(i), "Name"), text((Element)found.item(i), "Value"));
         }

         // The rowset root carries only row elements, with no inline XML schema as an Analysis
         // Services reply has, and the request's Properties are never read.
         body = "<ExecuteResponse xmlns=\"urn:schemas-microsoft-com:xml-analysis\"><return><root xmlns=\"urn:schemas-microsoft-com:xml-analysis:rowset\">" + this.execute(text(request, "Statement"), text(request, "Catalog"), parameters) + "</root></return></ExecuteResponse>";
      } catch (Exception e) {
         status = 500;
         body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>";
      }

      byte[] answer = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
      exchange.sendResponseHeaders(status, answer.length);
      exchange.getResponseBody().write(answer);
      exchange.close();
   }

   /**
    * Evaluates a DMV statement over the rowset, limited to the catalog (but for dbschema_catalogs):
    * a select list of [COL] and ([COL]-N) AS NAME; where conditions joined by and: [COL] = @P,
    * [COL] <> @P (ignoring case) and a bare [COL] (true when it is true); order by [COL]. Returns
    * the rows as elements, with null values left out; what it cannot read throws, for a Fault.
    */
   private String execute(String statement, String catalog, Map<String, String> parameters) {
      Matcher parts = STATEMENT.matcher(statement);
      List<Map<String, String>> rowset = parts.matches() ? this.rowsets.get(parts.group(2).toLowerCase()) : null;
      if (rowset == null) {
         throw new IllegalArgumentException("Cannot read the statement: " + statement);
      }

      List<MatchResult> columns = parse(COLUMN, parts.group(1).split(","));
      List<MatchResult> conditions = parse(CONDITION, parts.group(3) == null ? new String[0] : parts.group(3).split("(?i)\\s+and\\s+"));
      for (MatchResult condition : conditions) {
         if (condition.group(3) != null && !parameters.containsKey(condition.group(3))) {
            throw new IllegalArgumentException("No value is given for @" + condition.group(3));
         }
      }

      List<Map<String, String>> rows = new ArrayList<>();
      for (Map<String, String> row : rowset) {
         boolean keep = catalog == null || parts.group(2).equalsIgnoreCase("dbschema_catalogs") || catalog.equalsIgnoreCase(row.get("CATALOG_NAME"));
         for (MatchResult condition : conditions) {
            String value = row.get(condition.group(1));
            keep &= condition.group(2) == null ? "true".equalsIgnoreCase(value) : parameters.get(condition.group(3)).equalsIgnoreCase(value) == condition.group(2).equals("=");
         }

         if (keep) {
            rows.add(row);
         }
      }

      if (parts.group(4) != null) {
         rows.sort(Comparator.comparing(row -> row.getOrDefault(parts.group(4), ""), String.CASE_INSENSITIVE_ORDER));
      }

      StringBuilder out = new StringBuilder();
      for (Map<String, String> row : rows) {
         out.append("<row>");
         for (MatchResult column : columns) {
            String name = column.group(1) != null ? column.group(1) : column.group(4);
            String value = row.get(column.group(1) != null ? column.group(1) : column.group(2));
            if (value != null) {
               value = column.group(1) != null ? value : String.valueOf(Long.parseLong(value) - Long.parseLong(column.group(3)));
               out.append('<').append(name).append('>').append(escape(value)).append("</").append(name).append('>');
            }
         }

         out.append("</row>");
      }

      return out.toString();
   }

   private static List<MatchResult> parse(Pattern pattern, String[] parts) {
      List<MatchResult> parsed = new ArrayList<>();
      for (String part : parts) {
         Matcher matcher = pattern.matcher(part.trim());
         if (!matcher.matches()) {
            throw new IllegalArgumentException("Cannot read " + part.trim());
         }

         parsed.add(matcher.toMatchResult());
      }

      return parsed;
   }

   private static String text(Element element, String name) {
      NodeList found = element.getElementsByTagNameNS("*", name);
      return found.getLength() == 0 ? null : found.item(0).getTextContent();
   }

   private static String escape(String text) {
      return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
   }
}
