/*
 * Declares an empty class with no members or behaviour.
 */
package com.beltetor.partner.view

class ItemChoose2
