/*
 * An empty class with no fields or methods.
 */
package com.beltetor.solo.plugin.partner.empty;

public class EmptyStatePlaceholder {
}
