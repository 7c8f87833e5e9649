/*
 * Runs the metadata builder against a stub XMLA server that serves a sample cube file and is
 * started once for the whole class. Each run builds a new context whose settings hold the stub's
 * URL and "true" for each switch named. It sets catalogname and tablename and then runs the
 * builder. Results are compared as "TableName.ColumnName" strings in row order, or by reading the
 * attributes of one row.
 */
package GarreDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.StringJoiner;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import stubs.XmlaServer;

public class OlapMetadataRowsetBuilderTest {
   private static final String MEASURES = "Measures.Amount, Measures.Average Price, Measures.Margin, Measures.Quantity, Measures.Returned";
   /**
    * A row with no TableName prints as "null", as with MeasuresId here.
    */
   private static final String SALES = MEASURES + ", Date.Month, Product.Name, Product.Name2, Date.Year, null.MeasuresId";
   private static HttpServer server;

   @BeforeClass
   public static void startServer() throws IOException {
      // Port 0 lets the system pick a free port, which context reads back through
      // getAddress().getPort().
      server = XmlaServer.start(0, Paths.get("stubs", "sample-cube.txt"));
   }

   @AfterClass
   public static void stopServer() {
      server.stop(0);
   }

   private static uce context(int port, String... switches) {
      zce settings = new zce();
      settings.a("URL", "http://localhost:" + port + "/");
      for (String name : switches) {
         // XmlaConnection.a(name, default) parses "true" as true; a switch that is not set falls
         // back to its default.
         settings.a(name, "true");
      }

      return new uce(new XmlaConnection(settings));
   }

   private static uce run(String catalog, String table, String... switches) throws vce {
      uce cx = context(server.getAddress().getPort(), switches);
      // Setting null removes the variable, so run(null, null) leaves neither a catalog filter nor
      // a table filter.
      cx.a("catalogname", catalog);
      cx.a("tablename", table);
      new OlapMetadataRowsetBuilder().a(cx);
      return cx;
   }

   private static String columns(uce cx) {
      StringJoiner columns = new StringJoiner(", ");
      for (zce row : cx.getRows()) {
         columns.add(row.a("TableName") + "." + row.a("ColumnName"));
      }

      return columns.toString();
   }

   private static zce row(uce cx, String columnName) {
      // get() throws NoSuchElementException when no row has that column name, which fails the
      // test.
      return cx.getRows().stream().filter(row -> columnName.equals(row.a("ColumnName"))).findFirst().get();
   }

   @Test
   public void buildsTheColumnsOfTheCube() throws vce {
      uce cx = run("Sales", null);
      assertEquals(SALES, columns(cx));
      // Type, precision and scale are joined into one string, so a single assertion checks all
      // three.
      assertEquals("decimal 19 4", row(cx, "Amount").a("DataTypeName") + " " + row(cx, "Amount").a("NumericPrecision") + " " + row(cx, "Amount").a("NumericScale"));
      assertEquals("double", row(cx, "Margin").a("DataTypeName"));
      assertNull(row(cx, "Margin").a("NumericScale"));
      assertNull(row(cx, "Quantity").a("NumericScale"));
      assertEquals("250", row(cx, "Returned").a("ColumnSize"));
      zce year = row(cx, "Year");
      assertEquals("Calendar Time 4", year.a("other:hierarchy_name") + " " + year.a("other:display_folder") + " " + year.a("other:levelcardinality"));
      // With no table filter, MeasuresId carries a References path; filtered to Measures, it has
      // none.
      assertEquals("[Sales].[Sales].[Measures].[MeasuresId]", row(cx, "MeasuresId").a("References"));
   }

   @Test
   public void limitsTheRowsToTheTable() throws vce {
      assertEquals("Product.Name, Product.Name2, Product.MeasuresId", columns(run("Sales", "Product")));
      uce measures = run("Sales", "Measures");
      assertEquals(MEASURES + ", Measures.MeasuresId", columns(measures));
      assertNull(row(measures, "MeasuresId").a("References"));
      // A table that is not found gives no rows rather than an error.
      assertEquals("", columns(run("Sales", "Nowhere")));
   }

   @Test
   public void followsTheSwitches() throws vce {
      uce split = run("Sales", null, "SplitMeasures");
      // With SplitMeasures, Amount and Returned land in the tables Sales and Returns.
      assertEquals("Sales Returns", row(split, "Amount").a("TableName") + " " + row(split, "Returned").a("TableName"));
      // The join columns come last, after MeasuresId.
      assertTrue(columns(run("Sales", null, "IncludeJoinColumns")).endsWith("Date.Year, null.MeasuresId, null.DateId, null.ProductId"));
      uce keys = run("Sales", null, "ExposeMemberKeys");
      zce year = row(keys, "Year");
      // With ExposeMemberKeys, Year is typed as an integer measure with ColumnSize -1.
      assertEquals("Measure integer -1", year.a("other:olaptype") + " " + year.a("DataTypeName") + " " + year.a("ColumnSize"));
      assertEquals("ANCESTOR(\n    [Date].[Calendar].CURRENTMEMBER,\n    [Date].[Calendar].[Year]\n).PROPERTIES('KEY')", year.a("other:keyproperty"));
      assertEquals("DimensionAttribute", row(keys, "Month").a("other:olaptype"));
      String hidden = columns(run("Sales", null, "ShowHiddenEntities"));
      // The column list is the failure message, so a failed check shows what was listed.
      assertTrue(hidden, hidden.contains("Measures.Cost") && hidden.contains("Product.Sku"));
      uce expressions = run("Sales", null, "ExpressionInDescription");
      assertEquals("Price per unit | [Measures].[Amount]/[Measures].[Quantity]", row(expressions, "Average Price").a("Description"));
   }

   @Test
   public void givesEachCatalogItsLevels() throws vce {
      String stores = "Measures.Store Count, Date.Year, null.MeasuresId";
      // With no catalog, the columns of both catalogs follow one another, Sales first.
      assertEquals(SALES + ", " + stores, columns(run(null, null)));
      assertEquals(stores, columns(run("stores", null)));
   }

   @Test
   public void aServerThatDoesNotAnswerGivesAnError() throws IOException {
      int port;
      // The socket is closed at once, so nothing listens on that port when the connection is
      // tried.
      try (ServerSocket socket = new ServerSocket(0)) {
         port = socket.getLocalPort();
      }

      uce cx = context(port);
      // The failed send comes back as a vce.
      assertThrows(vce.class, () -> new OlapMetadataRowsetBuilder().a(cx));
      // The context holds no rows after the failure.
      assertTrue(cx.getRows().isEmpty());
   }
}
