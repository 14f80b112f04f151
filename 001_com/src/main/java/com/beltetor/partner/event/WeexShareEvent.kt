package com.beltetor.partner.event

import java.util.HashMap

/**
 * Takes a HashMap, not a general Map, so callers must build one.
 */
class WeexShareEvent(var share: HashMap<String, String>)
