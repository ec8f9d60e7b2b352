package com.redmadrobot.domain.model.bankcards

/**
 * Luhn checksum: counting from the right, every second digit is doubled, minus 9 if that exceeds
 * 9, and the total must be divisible by 10.
 */
fun isLuhnCorrect(cardNumber: String): Boolean {
  val list1 = cardNumber.reversed().filterIndexed { i, _ -> i % 2 == 0 }.map { it - '0' }
  val list2 = cardNumber.reversed().filterIndexed { i, _ -> i % 2 != 0 }.map { it - '0' }
  // For 79927398713, the undoubled digits sum to 42 and the doubled ones to 28, giving 70, which
  // is valid.
  return ((list1.sum() + list2.asSequence().map {
    val x = it * 2; if (x >= 10) x - 9 else x
  }.sum()) % 10).takeIf { it == 0 } != null
}
