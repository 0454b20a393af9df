package com.zenvenor.appsorianasf.feature_landing_page.domain.model.text

/**
 * The content of a Texto section.
 */
data class Text(
    val text: TextItem?
)

/**
 * HTML text of a section: texto, and texto2 shown beside it when isColumn. border names the rounded
 * corners ("ambos", "superior", "inferior"); margin adds side margins.
 */
data class TextItem(
    val texto: String,
    val texto2: String?,
    val backgroundColor: String?,
    val border: String?,
    val isColumn: Boolean,
    val margin: Boolean
)
