package com.zenvenor.appsorianasf.feature_landing_page.domain.model.productos

/*
 * The parts of a landing page Product. Its characteristics, image groups, inventory and type have
 * the shape of the catalogue's own classes, so they are those classes.
 */
typealias Caracteristica = com.zenvenor.appsorianasf.feature_search.domain.model.SearchFacet
typealias ImageGroup = com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.Product.ImageGroup
typealias ImageZoomGroup = com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.Product.ImageGroup
typealias Inventory = com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.Product.Inventory
typealias Type = com.zenvenor.appsorianasf.feature_product_detail.domain.model.TipoArticulo

/**
 * Start of the product's price validity; no member of it is read.
 */
class ValidFrom

/**
 * End of the product's price validity; no member of it is read.
 */
class ValidTo
