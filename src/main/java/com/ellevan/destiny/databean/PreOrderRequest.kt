/*
 * Pre-order body naming a product, with the pay type defaulting to 20.
 */
package com.ellevan.destiny.databean

data class PreOrderRequest(val product_id: String, val pay_type: Int = 20)
