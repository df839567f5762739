package app.core

/**
 * appcompat's TwilightManager.TwilightState (private there): the twilight state a
 * TwilightManager keeps.
 */
class TwilightState
