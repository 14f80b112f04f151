/*
 * Empty public class that declares no fields, constructors or methods.
 */
package com.beltetor.solo.view.column.dto;

public class ColumnResp {
}
