/*
 * Subclassing TypeReference keeps TuoResult<Void> at runtime, so fastjson can parse a result whose
 * payload holds no value.
 */
package com.beltetor.partner.net

import com.alibaba.fastjson.TypeReference
import com.beltetor.library.net.result.TuoResult

class UpdateMobileResultType : TypeReference<TuoResult<Void>>()
