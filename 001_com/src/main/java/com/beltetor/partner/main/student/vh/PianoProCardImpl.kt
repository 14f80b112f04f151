/*
 * Declares an empty class with no constructor parameters or members.
 */
package com.beltetor.partner.main.student.vh

class PianoProCardImpl
