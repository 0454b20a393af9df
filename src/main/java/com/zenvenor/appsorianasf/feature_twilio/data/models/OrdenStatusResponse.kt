package com.zenvenor.appsorianasf.feature_twilio.data.models

/**
 * The chat state of each order asked for in OrdenesListRequest: a JSON array of items.
 */
class OrdenStatusResponse : ArrayList<OrdenStatusResponseItem>()
