package com.redmadrobot.domain.model.bankcards

/**
 * User categories, with no JSON names declared for them.
 */
enum class UserType {
  DEFAULT,
  SUPREME,
  UNKNOWN
}
