package com.beltetor.partner.event

/**
 * Both ids are required and non-null for every course change posted.
 */
class NotifyCourseChangeEvent(var docId: String, var bizId: String)
