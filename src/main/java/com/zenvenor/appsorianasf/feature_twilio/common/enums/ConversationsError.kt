package com.zenvenor.appsorianasf.feature_twilio.common.enums

/**
 * What went wrong in the delivery chat, with the text the user is shown.
 */
enum class ConversationsError(val message: String) {
    NO_INTERNET_CONNECTION("No hay conexión a internet"),
    TOKEN_ERROR("No se pudo iniciar el chat de tu pedido"),
    TOKEN_ACCESS_DENIED("El chat de tu pedido ya no está disponible"),
    CONVERSATION_GET_FAILED("No se pudo abrir la conversación"),
    MESSAGE_SEND_FAILED("No se pudo enviar el mensaje"),
    MESSAGE_REMOVE_FAILED("No se pudo eliminar el mensaje"),
    REACTION_UPDATE_FAILED("No se pudo guardar tu reacción"),
    MESSAGE_MEDIA_DOWNLOAD_FAILED("No se pudo descargar el archivo"),
}
