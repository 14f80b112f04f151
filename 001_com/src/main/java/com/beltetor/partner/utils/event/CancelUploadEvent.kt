/*
 * Empty class with no state, so an instance conveys meaning only by its type.
 */
package com.beltetor.partner.utils.event

class CancelUploadEvent {
}
