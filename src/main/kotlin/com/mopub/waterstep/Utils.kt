package com.mopub.waterstep

import com.google.gson.Gson
import com.mopub.waterstep.lineitem.LineItemForUnity

/**
 * The ad SDK reports an adapter's class name; the resolved name is its simple name.
 * A name without a dot stays whole.
 */
fun resolveNetworkName(network: String): String = network.substringAfterLast('.')

/**
 * The snapshot as JSON, its keys the field names.
 */
fun convertLineItemForUnityToJsonString(lineItemForUnity: LineItemForUnity): String =
    Gson().toJson(lineItemForUnity)
