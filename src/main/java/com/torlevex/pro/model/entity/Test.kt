/*
 * Holds one instance method that prints the number 1 when called.
 */
package com.torlevex.pro.model.entity

class Test{

    fun main(args: Array<String>) {
        println(1)
    }

}
