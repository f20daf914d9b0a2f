/*
 * Shape shared by verbs and phrasal verbs; favorite 1 marks a starred one.
 */
package com.rennetra.englishidioms.model

import java.io.Serializable

data class Verbs(var verbID: Int,
                 var verb: String,
                 var content: String,
                 var favorite: Int): Serializable
