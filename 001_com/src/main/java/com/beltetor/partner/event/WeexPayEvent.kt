package com.beltetor.partner.event

/**
 * params may be null as well as empty; receivers should check both.
 */
class WeexPayEvent(var params: Map<String, String>?)
