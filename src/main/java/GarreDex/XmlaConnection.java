package GarreDex;

import java.io.StringReader;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * A connection to an OLAP server that answers XMLA over HTTP. Settings: URL (the server's XMLA
 * endpoint), Cube, and the switches IncludeJoinColumns, SplitMeasures, ExpressionInDescription,
 * ShowHiddenEntities and ExposeMemberKeys.
 */
public class XmlaConnection {
   private final zce settings;
   /**
    * One client is reused for every request on this connection.
    */
   private final HttpClient http = HttpClient.newHttpClient();
   /** The catalog that statements run in. */
   String catalog;

   public XmlaConnection(zce settings) {
      // The settings item is read on each call, so later changes to it show in later requests.
      this.settings = settings;
   }

   public String a(String name) {
      return this.settings.a(name);
   }

   /**
    * An unset or empty value gives the default. Anything but "true" (in any case) gives false.
    */
   public boolean a(String name, boolean defaultValue) {
      String value = this.a(name);
      return ire.G(value) ? defaultValue : Boolean.parseBoolean(value);
   }

   /**
    * Sends the request's command_statement in an XMLA Execute, with the catalog (when set) and a
    * parameter for each "@name" attribute, and returns the rows of the answer.
    */
   public List<zce> execute(String catalog, zce request) throws vce {
      // An attribute "@CUBE_NAME" goes out as the parameter CUBE_NAME, with its value escaped.
      StringBuilder parameters = new StringBuilder();
      for (String name : request.d()) {
         if (name.startsWith("@")) {
            parameters.append("<Parameter><Name>").append(escape(name.substring(1))).append("</Name><Value>").append(escape(request.a(name))).append("</Value></Parameter>");
         }
      }

      // command_statement must be set, since escaping null throws NullPointerException. An empty
      // catalog leaves the Catalog property out.
      String body = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><Execute xmlns=\"urn:schemas-microsoft-com:xml-analysis\"><Command><Statement>" + escape(request.a("command_statement")) + "</Statement></Command><Properties><PropertyList>" + (ire.G(catalog) ? "" : "<Catalog>" + escape(catalog) + "</Catalog>") + "</PropertyList></Properties><Parameters>" + parameters + "</Parameters></Execute></soap:Body></soap:Envelope>";
      Document answer;
      try {
         HttpRequest post = HttpRequest.newBuilder(URI.create(this.a("URL"))).header("Content-Type", "text/xml; charset=utf-8").POST(HttpRequest.BodyPublishers.ofString(body)).build();
         HttpResponse<String> response = this.http.send(post, HttpResponse.BodyHandlers.ofString());
         // A non-200 answer whose body holds a SOAP Fault is still parsed, so the server's
         // faultstring becomes the error instead of the status.
         if (response.statusCode() != 200 && !response.body().contains("Fault>")) {
            throw new qqe("http", "The XMLA server answered with HTTP status " + response.statusCode() + ".");
         }

         DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
         factory.setNamespaceAware(true);
         answer = factory.newDocumentBuilder().parse(new InputSource(new StringReader(response.body())));
      } catch (qqe e) {
         throw e;
      } catch (Exception e) {
         // Network and parse failures are wrapped, with the exception's class name as the code.
         throw new mqe(e);
      }

      // "*" matches faultstring in any namespace. Only the first fault's text is used.
      NodeList fault = answer.getElementsByTagNameNS("*", "faultstring");
      if (fault.getLength() > 0) {
         throw new qqe("xmla", fault.item(0).getTextContent());
      }

      List<zce> rows = new ArrayList<>();
      NodeList found = answer.getElementsByTagNameNS("*", "row");
      for (int i = 0; i < found.getLength(); ++i) {
         zce row = new zce();
         // Only element children become columns, so whitespace text between them is skipped. A
         // column is named by its local name, without prefix.
         for (Node column = found.item(i).getFirstChild(); column != null; column = column.getNextSibling()) {
            if (column.getNodeType() == Node.ELEMENT_NODE) {
               // A column name repeated within one row keeps the last value, at the first name's
               // place.
               row.a(column.getLocalName(), column.getTextContent());
            }
         }

         rows.add(row);
      }

      return rows;
   }

   /**
    * The dimensions in the catalog whose cube and name match (ignoring case; an empty cube or
    * table matches all), each with other:uniquename set to its DIMENSION_UNIQUE_NAME.
    */
   public qnb[] b(String catalog, String cube, String table) throws vce {
      zce request = new zce();
      request.a("command_statement", "select [CATALOG_NAME], [CUBE_NAME], [DIMENSION_NAME], [DIMENSION_UNIQUE_NAME] from $system.mdschema_dimensions");
      List<qnb> dimensions = new ArrayList<>();
      for (zce row : this.execute(catalog, request)) {
         // Filtering happens here, over every dimension the server lists for the catalog.
         if ((ire.G(cube) || ire.j(cube, row.a("CUBE_NAME"))) && (ire.G(table) || ire.j(table, row.a("DIMENSION_NAME")))) {
            // Set on the row so that the dimension can read it through qnb.a.
            row.a("other:uniquename", row.a("DIMENSION_UNIQUE_NAME"));
            dimensions.add(new qnb(row));
         }
      }

      return dimensions.toArray(new qnb[0]);
   }

   private static String escape(String text) {
      // Quotes are left alone: the text only goes into element content. Null text throws
      // NullPointerException.
      return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
   }
}
