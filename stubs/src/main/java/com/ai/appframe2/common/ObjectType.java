/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.common;

/**
 * A business object (BO): its name and what it maps to, a table or view name, or the SQL text of
 * an SQL BO. Key column and sequence come from the BO map (bo.properties) or the table itself.
 */
public interface ObjectType
{
    String getName();

    String getMapingEnty();

    /** True when the mapping entity is SQL text, not a table or view name. */
    boolean isSql();

    /** Key column of the table (from the BO map, or the table's primary key); null for none. */
    String getKeyColumn();

    /** Sequence that gives new ids. */
    String getSequence();
}
