/*
 * Holds two lists, ordinary and recommend, whose entries are mutable records of profile, rating,
 * follower and location fields. Distances come both as numbers and as preformatted strings.
 */
package com.torlevex.pro.model.entity

class ExploreNearbyEntity{
    var ordinary:List<OrdinaryBean>? = null
    /**
     * Uses OrdinaryBean rather than RecommendBean, so entries of both lists carry the same fields.
     */
    var recommend:List<OrdinaryBean>? = null

    class OrdinaryBean{
        var enterprise_name:String? = null
        var head_portrait:String? = null
        var user_id:String? = null
        var name:String? = null
        var title:String? = null
        var star:Float = 0F
        var fans:Int = 0
        var fans_format:String? = null
        var follow:Int = 0
        var distance:Float = 0F
        var distance_format:String? = null
        var latitude:String? = null
        var longitude:String? = null

    }
    class RecommendBean{
        var head_portrait:String? = null
        var user_id:String? = null
        var title:String? = null
        var star:Double = 0.0
        var fans:Int = 0
        var follow:Int = 0
        var distance:Double = 0.0
        /**
         * Typed as Double here, whereas OrdinaryBean keeps distance_format as a String.
         */
        var distance_format:Double = 0.0
        var latitude:String? = null
        var longitude:String? = null
    }
}
