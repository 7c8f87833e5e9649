/*
 * Builds column-metadata rows for OLAP catalogs by running select commands against
 * $system.mdschema_measures, mdschema_hierarchies and mdschema_levels and mapping each result row
 * onto a_3 attributes such as BaseCatalogName, ColumnName, TableName and DataTypeName.
 * generateRowset walks the catalogs from metadataSource, optionally filtered, and calls
 * writeColumnRows for each. writeColumnRows picks which queries to run from the requested
 * tablename and then adds join columns. Each row handed to a(zce) is routed by the
 * collectingMeasures and collectingHierarchies flags, which the write methods set before
 * executeCommand runs their query. Hierarchies are collected before levels because writeLevelRow
 * reads the hierarchyInfos they fill.
 */
package GarreDex;

import java.util.Hashtable;

public class OlapMetadataRowsetBuilder extends mde implements fde, sce {
   /**
    * Checked first in a(zce): while true every row goes to writeMeasureRow, whatever
    * collectingHierarchies holds.
    */
   private boolean collectingMeasures = true;
   /**
    * True only during writeHierarchyRows, so rows are stored in hierarchyInfos instead of written.
    */
   private boolean collectingHierarchies = false;
   /**
    * Read from the IncludeJoinColumns setting in each writeColumnRows call, with the previous
    * value as default; chooses one join column per dimension over the single MeasuresId column.
    */
   private boolean includeJoinColumns = false;
   /**
    * Dimension unique name to that dimension's d() value, written as TableName and
    * other:dimension_name on level rows.
    */
   private Hashtable<String, String> dimensionTableNames = new Hashtable<>();
   /**
    * SQL column names already written in the current levels pass; reset by writeDimensionRows.
    */
   private Hashtable<String, String> seenLevelNames = new Hashtable<>();
   /**
    * Per dimension unique name, the column names already handed out by uniqueColumnName; null
    * until writeDimensionRows first creates it.
    */
   private Hashtable<String, Hashtable<String, String>> uniqueColumnNames = null;
   /**
    * Hierarchy unique name to its caption and display folder, rebuilt by each writeHierarchyRows
    * and read by writeLevelRow.
    */
   private Hashtable<String, zce> hierarchyInfos = new Hashtable<>();
   private rde metadataSource;
   /**
    * Display name of the catalog being written, set for each matching catalog in generateRowset.
    */
   private String catalogName;
   /**
    * Taken from f or the schemaname parameter, else filled from the first dimension or first
    * measure row; used in query filters and join column rows.
    */
   private String cubeName = null;
   /**
    * Read from ExpressionInDescription and ShowHiddenEntities once per generateRowset, both
    * defaulting to false.
    */
   private boolean showExpressions = false;
   private boolean showHiddenEntities = false;

   @Override
   public String a() {
      return "";
   }

   /**
    * Runs b(cx) before generateRowset, which reads this.b and this.c.
    */
   @Override
   public void a(uce cx) throws vce {
      this.b(cx);
      this.generateRowset(cx);
   }

   /**
    * Catalogs are matched against the filter from c(cx) with ire.j on each display name; with an
    * empty filter every catalog is written. On a qqe, b() runs before the exception is rethrown;
    * other vce failures pass through without it.
    */
   public void generateRowset(uce cx) throws vce {
      try {
         String filter = this.c(cx);
         this.metadataSource = rde.a(cx, this.b, true);
         this.showExpressions = this.c.a("ExpressionInDescription", false);
         this.showHiddenEntities = this.c.a("ShowHiddenEntities", false);
         boolean hasFilter = !ire.G(filter);

         for (String key : this.metadataSource.b()) {
            mde.a(this.b, this.c);
            String displayName = this.metadataSource.a(key);
            if (!hasFilter || ire.j(filter, displayName)) {
               this.catalogName = displayName;
               kde.a(this.metadataSource, this.catalogName, this.b);
               this.writeColumnRows(cx);
            }
         }
      } catch (qqe e) {
         this.b();
         throw e;
      }
   }

   /**
    * For a given tablename, that dimension is looked up first, and nothing is written for this
    * catalog when none is found. The [Measures] dimension gets only measure rows; any other
    * dimension gets its own measure group when SplitMeasures is on, then hierarchies and levels;
    * with no tablename all measures, hierarchies and levels are written.
    */
   private void writeColumnRows(uce cx) throws vce {
      if (!ire.G(this.f)) {
         this.cubeName = this.f;
      } else {
         this.cubeName = cx.c("schemaname");
      }

      String dimensionUniqueName = null;
      this.includeJoinColumns = this.c.a("IncludeJoinColumns", this.includeJoinColumns);
      if (!ire.G(cx.c("tablename"))) {
         try {
            qnb[] dimensions = this.c.b(this.catalogName, this.cubeName, cx.c("tablename"));
            if (dimensions.length <= 0) {
               return;
            }

            dimensionUniqueName = dimensions[0].a("other:uniquename");
            // When neither f nor schemaname gave a cube, the dimension's c() supplies it so later
            // query filters have one.
            if (ire.G(this.cubeName)) {
               this.cubeName = dimensions[0].c();
            }

            // Recorded so level rows of this dimension can report its d() as TableName.
            this.dimensionTableNames.put(dimensionUniqueName, dimensions[0].d());
         } catch (vce ve) {
            throw ve;
         } catch (Exception e) {
            throw new mqe(e);
         }
      }

      this.b.a("catalog", this.metadataSource.b(this.catalogName));
      kde.a(this.metadataSource.c(this.catalogName), this.b);
      mde.a(this.b, this.c);
      if (dimensionUniqueName != null && dimensionUniqueName.equals("[Measures]")) {
         this.writeMeasureRows(cx, null);
      } else if (dimensionUniqueName != null) {
         if (this.c.a("SplitMeasures", false)) {
            this.writeMeasureRows(cx, cx.c("tablename"));
         }

         // Hierarchies must be collected before levels, since writeLevelRow copies hierarchy name
         // and display folder from hierarchyInfos.
         this.writeHierarchyRows(cx);
         this.writeDimensionRows(cx);
      } else {
         // Measures run first so that, with no cube name yet, writeMeasureRow can fill cubeName
         // from the first row before the hierarchy and level queries filter on it.
         this.writeMeasureRows(cx, null);
         this.writeHierarchyRows(cx);
         this.writeDimensionRows(cx);
      }

      String tablename = cx.c("tablename");
      // With IncludeJoinColumns one row is added per dimension of the cube, otherwise a single
      // MeasuresId row.
      if (this.includeJoinColumns) {
         try {
            qnb[] dimensions = this.c.b(this.catalogName, this.cubeName, null);

            // Example: for a dimension whose a(), c() and d() are Sales, Cube and Product, with
            // tablename Orders, the row gets ColumnName ProductId and References
            // [Sales].[Cube].[Product].[ProductId]; the dimension whose d() matches tablename gets
            // no References.
            for(int i = 0; i < dimensions.length; ++i) {
               this.a_3.b("BaseCatalogName", dimensions[i].a());
               this.a_3.b("BaseSchemaName", dimensions[i].c());
               this.a_3.b("ColumnName", dimensions[i].d() + "Id");
               this.a_3.b("TableName", tablename);
               this.a_3.b("other:leveluniquename", "CDATA_REFERENCE");
               this.a_3.b("DataTypeName", "string");
               this.a_3.b("ColumnSize", "1");
               if (!ire.j(dimensions[i].d(), tablename)) {
                  this.a_3.b("References", "[" + dimensions[i].a() + "].[" + dimensions[i].c() + "].[" + dimensions[i].d() + "].[" + dimensions[i].d() + "Id]");
               }

               this.a_3.f();
            }
         } catch (vce ve) {
            throw ve;
         } catch (Exception e) {
            throw new mqe(e);
         }
      } else {
         this.a_3.b("BaseCatalogName", this.catalogName);
         this.a_3.b("BaseSchemaName", this.cubeName);
         this.a_3.b("ColumnName", "MeasuresId");
         this.a_3.b("TableName", tablename);
         this.a_3.b("other:leveluniquename", "CDATA_REFERENCE");
         this.a_3.b("DataTypeName", "string");
         this.a_3.b("ColumnSize", "1");
         // No References when the request is for the Measures table itself.
         if (!ire.j("Measures", tablename)) {
            this.a_3.b("References", "[" + this.catalogName + "].[" + this.cubeName + "].[Measures].[MeasuresId]");
         }

         this.a_3.f();
      }

   }

   /**
    * Clears collectingMeasures so a(zce) routes rows to collectHierarchy, which stores them
    * without writing; hierarchyInfos is replaced so only this query's hierarchies remain.
    */
   private void writeHierarchyRows(uce cx) throws vce {
      this.collectingHierarchies = true;
      this.collectingMeasures = false;
      this.hierarchyInfos = new Hashtable<>();
      this.b.a("command_statement", this.buildHierarchiesCommand(cx));
      cx.a("renamemap", this.getColumnRenameMap("hierarchy"));
      this.executeCommand(cx);
      this.collectingHierarchies = false;
   }

   /**
    * Refreshes dimensionTableNames for every dimension of the cube; any exception from that lookup
    * is ignored and the levels query still runs. With both flags false, a(zce) routes rows to
    * writeLevelRow.
    */
   private void writeDimensionRows(uce cx) throws vce {
      try {
         qnb[] dimensions = this.c.b(this.catalogName, this.cubeName, null);

         for (qnb dimension : dimensions) {
            String uniqueName = dimension.a("other:uniquename");
            if (uniqueName != null) {
               this.dimensionTableNames.put(uniqueName, dimension.d());
            }
         }
      } catch (Exception e) {
      }

      this.collectingMeasures = false;
      this.collectingHierarchies = false;
      // Must exist before the query runs, as uniqueColumnName reads it without a null check.
      this.uniqueColumnNames = new Hashtable<>();
      this.seenLevelNames = new Hashtable<>();
      this.b.a("command_statement", this.buildLevelsCommand(cx));
      cx.a("renamemap", this.getColumnRenameMap("dimension"));
      this.executeCommand(cx);
   }

   /**
    * Leaves collectingHierarchies untouched; collectingMeasures is checked first in a(zce), so
    * measure handling still applies. tablename becomes the MEASUREGROUP_NAME filter value and is
    * null when not splitting.
    */
   private void writeMeasureRows(uce cx, String tablename) throws vce {
      this.collectingMeasures = true;
      this.b.a("command_statement", this.buildMeasuresCommand(cx, tablename));
      cx.a("renamemap", this.getColumnRenameMap("measure"));
      this.executeCommand(cx);
   }

   /**
    * Relies on the caller having stored command_statement in b and renamemap in cx just before;
    * each query gets its own hee.
    */
   private void executeCommand(uce cx) throws vce {
      hee subCx = new hee();
      cx.a(subCx, this.b, this);
      this.a(subCx.b());
   }

   /**
    * Filters to the catalog's b() name, the cube when known, and the dimension that mob.a resolves
    * from the tablename parameter; excludes (All) levels and, unless ShowHiddenEntities, hidden
    * ones. LEVEL_CARDINALITY comes back reduced by one, and the caption ordering decides which
    * duplicate caption uniqueColumnName numbers.
    */
   private String buildLevelsCommand(uce cx) throws vce {
      StringBuilder clause = new StringBuilder();
      this.a(clause, "CATALOG_NAME", "=", this.metadataSource.b(this.catalogName));
      if (!ire.G(this.cubeName)) {
         this.a(clause, "CUBE_NAME", "=", this.cubeName);
      }

      this.a(clause, "DIMENSION_UNIQUE_NAME", "=", mob.a(this.c, this.catalogName, this.cubeName, cx.c("tablename"), true, false).a("other:uniquename"));
      this.a(clause, "LEVEL_NAME", "<>", "(All)");
      if (!this.showHiddenEntities) {
         clause.append(" AND [LEVEL_IS_VISIBLE]");
      }

      return ire.o("select [CATALOG_NAME], [CUBE_NAME], [DIMENSION_UNIQUE_NAME], [HIERARCHY_UNIQUE_NAME], [LEVEL_UNIQUE_NAME], [LEVEL_NUMBER], [LEVEL_CAPTION], [LEVEL_DBTYPE], [LEVEL_NAME_SQL_COLUMN_NAME], ([LEVEL_CARDINALITY]-1) AS LEVEL_CARDINALITY, [DESCRIPTION]  from $system.mdschema_levels  {0} ORDER BY [LEVEL_CAPTION]", clause.toString());
   }

   /**
    * Same catalog, cube and dimension filters as the levels query, with no visibility filter or
    * ordering.
    */
   private String buildHierarchiesCommand(uce cx) throws vce {
      StringBuilder clause = new StringBuilder();
      this.a(clause, "CATALOG_NAME", "=", this.metadataSource.b(this.catalogName));
      if (!ire.G(this.cubeName)) {
         this.a(clause, "CUBE_NAME", "=", this.cubeName);
      }

      this.a(clause, "DIMENSION_UNIQUE_NAME", "=", mob.a(this.c, this.catalogName, this.cubeName, cx.c("tablename"), true, false).a("other:uniquename"));
      return ire.o("select [CATALOG_NAME], [CUBE_NAME], [HIERARCHY_UNIQUE_NAME], [HIERARCHY_CAPTION], [DESCRIPTION], [HIERARCHY_DISPLAY_FOLDER] from $system.mdschema_hierarchies {0}", clause.toString());
   }

   private String buildMeasuresCommand(uce cx, String tablename) throws vce {
      StringBuilder clause = new StringBuilder();
      this.a(clause, "CATALOG_NAME", "=", this.metadataSource.b(this.catalogName));
      this.a(clause, "CUBE_NAME", "=", this.cubeName);
      if (!this.showHiddenEntities) {
         if (clause.length() == 0) {
            clause.append("where [MEASURE_IS_VISIBLE]");
         } else {
            clause.append(" and [MEASURE_IS_VISIBLE]");
         }
      }

      this.a(clause, "MEASUREGROUP_NAME", "=", tablename);
      String command;
      // EXPRESSION is selected only here, so writeMeasureRow can fold it into Description.
      if (this.showExpressions) {
         command = "select [MEASURE_UNIQUE_NAME], [MEASURE_NAME], [DATA_TYPE], [NUMERIC_SCALE], [NUMERIC_PRECISION],  [CATALOG_NAME], [CUBE_NAME], [MEASUREGROUP_NAME], [DESCRIPTION], [EXPRESSION], [MEASURE_DISPLAY_FOLDER] from $system.mdschema_measures {0} ORDER BY [MEASURE_NAME]";
      } else {
         command = "select [MEASURE_UNIQUE_NAME], [MEASURE_NAME], [DATA_TYPE], [NUMERIC_SCALE], [NUMERIC_PRECISION],  [CATALOG_NAME], [CUBE_NAME], [MEASUREGROUP_NAME], [DESCRIPTION], [MEASURE_DISPLAY_FOLDER] from $system.mdschema_measures {0} ORDER BY [MEASURE_NAME]";
      }

      return ire.o(command, clause.toString());
   }

   /**
    * Maps query column names to the names the row handlers read and the output uses; for example
    * collectHierarchy reads HIERARCHY_NAME, which comes from HIERARCHY_CAPTION here. Any type
    * other than measure or dimension gets the hierarchy mapping.
    */
   private Hashtable<String, String> getColumnRenameMap(String type) {
      Hashtable<String, String> renameMap = new Hashtable<>();
      renameMap.put("CATALOG_NAME", "BaseCatalogName");
      renameMap.put("CUBE_NAME", "BaseSchemaName");
      renameMap.put("DESCRIPTION", "Description");
      if (ire.j(type, "measure")) {
         // Only with SplitMeasures does MEASUREGROUP_NAME become TableName; otherwise
         // writeMeasureRow sets TableName to Measures.
         if (this.c.a("SplitMeasures", false)) {
            renameMap.put("MEASUREGROUP_NAME", "TableName");
         }

         if (this.showExpressions) {
            renameMap.put("EXPRESSION", "EXPRESSION");
         }

         renameMap.put("MEASURE_NAME", "ColumnName");
         renameMap.put("MEASURE_UNIQUE_NAME", "other:leveluniquename");
         renameMap.put("DATA_TYPE", "DATA_TYPE");
         renameMap.put("NUMERIC_SCALE", "NUMERIC_SCALE");
         renameMap.put("NUMERIC_PRECISION", "NUMERIC_PRECISION");
         renameMap.put("MEASURE_DISPLAY_FOLDER", "other:display_folder");
      } else if (ire.j(type, "dimension")) {
         // DIMENSION_CAPTION and LEVEL_DBTYPE are put twice, and the later put replaces the
         // earlier, so both keep their own names; LEVEL_DBTYPE is the name writeLevelRow reads.
         renameMap.put("DIMENSION_CAPTION", "TableName");
         renameMap.put("LEVEL_DBTYPE", "DATA_TYPE");
         renameMap.put("DIMENSION_UNIQUE_NAME", "DIMENSION_UNIQUE_NAME");
         renameMap.put("DIMENSION_CAPTION", "DIMENSION_CAPTION");
         renameMap.put("HIERARCHY_UNIQUE_NAME", "HIERARCHY_UNIQUE_NAME");
         renameMap.put("LEVEL_UNIQUE_NAME", "LEVEL_UNIQUE_NAME");
         renameMap.put("LEVEL_NUMBER", "LEVEL_NUMBER");
         renameMap.put("LEVEL_CAPTION", "LEVEL_CAPTION");
         renameMap.put("LEVEL_DBTYPE", "LEVEL_DBTYPE");
         renameMap.put("LEVEL_NAME_SQL_COLUMN_NAME", "LEVEL_NAME_SQL_COLUMN_NAME");
         renameMap.put("LEVEL_CARDINALITY", "LEVEL_CARDINALITY");
      } else {
         renameMap.put("HIERARCHY_CAPTION", "HIERARCHY_NAME");
         renameMap.put("HIERARCHY_UNIQUE_NAME", "HIERARCHY_UNIQUE_NAME");
         renameMap.put("HIERARCHY_DISPLAY_FOLDER", "other:display_folder");
      }

      return renameMap;
   }

   /**
    * Returns true only the first time a SQL column name is seen. The set is started afresh for
    * each catalog, so repeats are dropped across the dimensions of one catalog.
    */
   private boolean markLevelSeen(String levelSqlName) {
      if (this.seenLevelNames.containsKey(levelSqlName)) {
         return false;
      } else {
         this.seenLevelNames.put(levelSqlName, levelSqlName);
         return true;
      }
   }

   // Returns the caption, suffixed with a counter if it is already taken within the dimension.
   private String uniqueColumnName(String dimensionUniqueName, String levelCaption) {
      Hashtable<String, String> levelNames;
      if (this.uniqueColumnNames.containsKey(dimensionUniqueName)) {
         levelNames = this.uniqueColumnNames.get(dimensionUniqueName);
      } else {
         levelNames = new Hashtable<>();
         this.uniqueColumnNames.put(dimensionUniqueName, levelNames);
      }

      // Example: captions Year, Year, Year within one dimension come back as Year, Year2, Year3,
      // while another dimension starts again at Year; a later literal caption Year2 would then
      // become Year22.
      String baseColumnName = levelCaption;

      for(int i = 2; levelNames.containsKey(baseColumnName); ++i) {
         baseColumnName = levelCaption + i;
      }

      levelNames.put(baseColumnName, levelCaption);
      return baseColumnName;
   }

   // Maps a numeric data type code to a type name; unknown codes yield defaultValue.
   private String mapDataType(String dataType, String defaultValue) {
      String lowercaseInternalDataType = defaultValue;
      if (dataType == null) {
         return defaultValue;
      } else {
         // Codes are compared as exact strings: 131 gives double, while 99, 03 or a padded code
         // keep defaultValue.
         if (dataType.equals("0")) {
            lowercaseInternalDataType = "string";
         } else if (dataType.equals("2")) {
            lowercaseInternalDataType = "short";
         } else if (dataType.equals("3")) {
            lowercaseInternalDataType = "integer";
         } else if (dataType.equals("4")) {
            lowercaseInternalDataType = "float";
         } else if (dataType.equals("5")) {
            lowercaseInternalDataType = "double";
         } else if (dataType.equals("6")) {
            lowercaseInternalDataType = "decimal";
         } else if (dataType.equals("7")) {
            lowercaseInternalDataType = "date";
         } else if (dataType.equals("8")) {
            lowercaseInternalDataType = "string";
         } else if (dataType.equals("11")) {
            lowercaseInternalDataType = "boolean";
         } else if (dataType.equals("14")) {
            lowercaseInternalDataType = "decimal";
         } else if (!dataType.equals("16") && !dataType.equals("17")) {
            if (dataType.equals("18")) {
               lowercaseInternalDataType = "short";
            } else if (dataType.equals("19")) {
               lowercaseInternalDataType = "integer";
            } else if (dataType.equals("20")) {
               lowercaseInternalDataType = "long";
            } else if (dataType.equals("21")) {
               lowercaseInternalDataType = "long";
            } else if (dataType.equals("72")) {
               lowercaseInternalDataType = "long";
            } else if (dataType.equals("129")) {
               lowercaseInternalDataType = "string";
            } else if (dataType.equals("130")) {
               lowercaseInternalDataType = "string";
            } else if (dataType.equals("131")) {
               lowercaseInternalDataType = "double";
            } else if (dataType.equals("133")) {
               lowercaseInternalDataType = "date";
            } else if (dataType.equals("134")) {
               lowercaseInternalDataType = "time";
            } else if (dataType.equals("135")) {
               lowercaseInternalDataType = "datetime";
            }
         } else {
            lowercaseInternalDataType = "short";
         }

         return lowercaseInternalDataType;
      }
   }

   /**
    * Measure rows are always followed by a_3.f(); hierarchy rows never are, since collectHierarchy
    * returns false; level rows only when writeLevelRow returns true.
    */
   @Override
   public void a(zce row) throws vce {
      boolean include = true;
      if (this.collectingMeasures) {
         this.writeMeasureRow(this.a_3, row);
      } else if (this.collectingHierarchies) {
         include = this.collectHierarchy(this.a_3, row);
      } else {
         include = this.writeLevelRow(this.a_3, row);
      }

      if (include) {
         this.a_3.f();
      }
   }

   /**
    * Copies the renamed HIERARCHY_NAME and other:display_folder into the zce from cx.a() and keys
    * it by HIERARCHY_UNIQUE_NAME, so a repeated key overwrites. Returns false so nothing is
    * written for the row.
    */
   public boolean collectHierarchy(uce cx, zce row) throws vce {
      zce hierarchyInfo = cx.a();
      hierarchyInfo.a("other:hierarchy_name", row.a("HIERARCHY_NAME"));
      hierarchyInfo.a("other:display_folder", row.a("other:display_folder"));
      this.hierarchyInfos.put(row.a("HIERARCHY_UNIQUE_NAME"), hierarchyInfo);
      return false;
   }

   /**
    * Skips rows with no SQL column name and rows whose SQL column name was already written in this
    * pass, returning false so a(zce) emits nothing. TableName and other:dimension_name come from
    * dimensionTableNames, whose get returns null for a dimension that was not recorded.
    */
   public boolean writeLevelRow(uce cx, zce row) throws vce {
      if (ire.G(row.a("LEVEL_NAME_SQL_COLUMN_NAME"))) {
         return false;
      } else if (!this.markLevelSeen(row.a("LEVEL_NAME_SQL_COLUMN_NAME"))) {
         return false;
      } else {
         cx.e().a(true);
         cx.e().a(row.c());
         cx.e().a(row.d());
         cx.b("BaseCatalogName", this.catalogName);
         cx.b("ColumnName", this.uniqueColumnName(row.a("DIMENSION_UNIQUE_NAME"), row.a("LEVEL_CAPTION")));
         cx.b("TableName", this.dimensionTableNames.get(row.a("DIMENSION_UNIQUE_NAME")));
         cx.b("other:leveluniquename", row.a("LEVEL_UNIQUE_NAME"));
         cx.b("other:hierarchyuniquename", row.a("HIERARCHY_UNIQUE_NAME"));
         // Hierarchy name and display folder are copied only when the hierarchies query returned
         // this hierarchy.
         if (this.hierarchyInfos.containsKey(row.a("HIERARCHY_UNIQUE_NAME"))) {
            zce hierarchyInfo = this.hierarchyInfos.get(row.a("HIERARCHY_UNIQUE_NAME"));
            cx.b("other:hierarchy_name", hierarchyInfo.a("other:hierarchy_name"));
            cx.b("other:display_folder", hierarchyInfo.a("other:display_folder"));
         }

         cx.b("other:levelnumber", row.a("LEVEL_NUMBER"));
         cx.b("other:levelcardinality", row.a("LEVEL_CARDINALITY"));
         // A level with a LEVEL_DBTYPE is exposed as a key measure only when ExposeMemberKeys is
         // on; otherwise it becomes a 250-character string DimensionAttribute.
         if (this.c.a("ExposeMemberKeys", false) && row.a("LEVEL_DBTYPE") != null) {
            this.writeMemberKeyRow(cx, row);
            return true;
         } else {
            cx.b("DataTypeName", "string");
            cx.b("ColumnSize", "250");
            cx.b("other:olaptype", "DimensionAttribute");
            cx.b("other:dimension_name", this.dimensionTableNames.get(row.a("DIMENSION_UNIQUE_NAME")));
            return true;
         }
      }
   }

   public void writeMeasureRow(uce cx, zce row) throws vce {
      cx.e().a(true);
      cx.e().a(row.c());
      cx.e().a(row.d());
      // With ExpressionInDescription on, description Total and expression [A]+[B] give Total |
      // [A]+[B]; an empty description is replaced by the expression, and an empty expression
      // leaves the description as it is.
      if (this.showExpressions) {
         String description = row.a("Description");
         String expression = row.a("EXPRESSION");
         if (ire.G(description)) {
            description = expression;
         } else if (!ire.G(expression)) {
            description = description + " | " + expression;
         }

         cx.b("Description", description);
      }

      cx.b("BaseCatalogName", this.catalogName);
      // Filling cubeName here affects the later hierarchy and level queries and the MeasuresId
      // join row of this catalog.
      if (ire.G(this.cubeName)) {
         this.cubeName = row.a("BaseSchemaName");
      }

      if (!this.c.a("SplitMeasures", false)) {
         cx.b("TableName", "Measures");
      }

      cx.b("other:olaptype", "Measure");
      // DataTypeName falls back to double for a null or unlisted DATA_TYPE.
      String dataType = row.a("DATA_TYPE");
      cx.b("DataTypeName", this.mapDataType(row.a("DATA_TYPE"), "double"));
      // Type 6 gets a fixed precision of 19 and scale of 4. A scale of "-1", or none, is treated
      // as having no scale.
      if ("6".equals(dataType)) {
         cx.b("NumericPrecision", "19");
         cx.b("NumericScale", "4");
      } else if ("11".equals(dataType)) {
         cx.b("ColumnSize", "250");
      } else {
         String scale = row.a("NUMERIC_SCALE");
         cx.b("NumericPrecision", row.a("NUMERIC_PRECISION"));
         if (!"-1".equals(scale)) {
            cx.b("NumericScale", row.a("NUMERIC_SCALE"));
         }
      }

   }

   /**
    * Marks the level as a Measure whose other:keyproperty is an MDX
    * ANCESTOR(...).PROPERTIES('KEY') expression over the hierarchy's current member; hierarchy
    * [Date].[Cal] and level [Date].[Cal].[Year] give ANCESTOR([Date].[Cal].CURRENTMEMBER,
    * [Date].[Cal].[Year]).PROPERTIES('KEY'), spread over four lines. String keys get ColumnSize
    * 250 and others -1; string is also the fallback for unlisted codes.
    */
   public void writeMemberKeyRow(uce cx, zce row) throws vce {
      cx.b("other:olaptype", "Measure");
      String keyDataType = this.mapDataType(row.a("LEVEL_DBTYPE"), "string");
      cx.b("DataTypeName", keyDataType);
      if (keyDataType.equals("string")) {
         cx.b("ColumnSize", "250");
      } else {
         cx.b("ColumnSize", "-1");
      }

      String expression = "ANCESTOR(\n    " + row.a("HIERARCHY_UNIQUE_NAME") + ".CURRENTMEMBER,\n    " + row.a("LEVEL_UNIQUE_NAME") + "\n)" + ".PROPERTIES('KEY')";
      cx.b("other:keyproperty", expression);
   }

}
