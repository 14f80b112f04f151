package com.beltetor.partner.event

/**
 * url is nullable, so receivers must handle a missing address.
 */
class WeexMediaPlayEvent(var url: String?)
