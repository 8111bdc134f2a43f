/*
 * Plain mutable record with name, portrait, ids, title, star rating, fan and follow counts,
 * coordinates held as strings, and a distance.
 */
package com.torlevex.pro.model.entity

class DynamicScoreListEntity {

    var name: String? = null
    var head_portrait: String? = null
    var user_id: String? = null
    var title_id: Int = 0
    var title: String? = null
    var star: Float = 0.toFloat()
    var fans: Int = 0
    var follow: Int = 0
    var latitude: String? = null
    var longitude: String? = null
    var enterprise_name: String? = null
    var distance: Float= 0.toFloat()

}
