package GarreDex;

/**
 * The base of metadata operations: the request item that statements run with, the connection,
 * the cube that the connection's setting Cube names, and the context that rows are written to.
 */
public abstract class mde {
   protected zce b;
   protected XmlaConnection c;
   protected String f;
   protected uce a_3;

   protected void b(uce cx) {
      // Each run starts a new request item, so one run's parameters do not carry over into the
      // next.
      this.b = new zce();
      this.c = cx.getConnection();
      this.f = this.c.a("Cube");
      this.a_3 = cx;
   }

   /**
    * The catalog filter: the variable catalogname.
    */
   protected String c(uce cx) {
      return cx.c("catalogname");
   }

   /**
    * After a failure, drops the rows written so far.
    */
   protected void b() {
      // This clears every row in cx, including rows written before this operation started.
      this.a_3.getRows().clear();
   }

   /**
    * Points the connection at the item's catalog.
    */
   protected static void a(zce item, XmlaConnection c) {
      // The catalog is set on the shared connection. A null catalog makes later statements go out
      // without a Catalog property.
      c.catalog = item.a("catalog");
   }

   /**
    * Appends "[column] op @column" to the clause, and sets the value on the item as parameter
    * @column; an empty value adds nothing.
    */
   protected void a(StringBuilder clause, String column, String op, String value) {
      if (!ire.G(value)) {
         // On an empty clause with CUBE_NAME, "=" and "Sales", this gives "where [CUBE_NAME] =
         // @CUBE_NAME", and @CUBE_NAME=Sales goes on the item.
         clause.append(clause.length() == 0 ? "where " : " and ").append('[').append(column).append("] ").append(op).append(" @").append(column);
         this.b.a("@" + column, value);
      }
   }

   /**
    * A null failure does nothing. Any other is wrapped, with its class name as the code.
    */
   protected void a(Exception failure) throws vce {
      if (failure != null) {
         throw new mqe(failure);
      }
   }
}
