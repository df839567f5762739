package app.descriptor

/**
 * Describes one element; ProviderLambda kind 11 makes one empty slot per descriptor.
 */
class ElementDescriptor
