package db

/**
 * Web chain type handed on from item to item.
 */
interface JsResult
