/*
 * Subclassing TypeReference keeps the generic type TuoResult<Long> at runtime so fastjson can
 * parse into it.
 */
package com.beltetor.partner.net

import com.alibaba.fastjson.TypeReference
import com.beltetor.library.net.result.TuoResult

class SubmitEvaluationResultType : TypeReference<TuoResult<Long>>()
