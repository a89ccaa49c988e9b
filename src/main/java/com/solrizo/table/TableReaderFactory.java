/*
 * Package-private factory that returns a new TableReader over the given file.
 */
package com.solrizo.table;

import java.io.File;

public class TableReaderFactory {

   static TableReader getTableReader(File file){
       return new TableReader(file);
   }
}
