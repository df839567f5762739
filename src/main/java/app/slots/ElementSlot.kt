package app.slots

/**
 * The slot of one element (see [app.descriptor.ElementDescriptor]).
 */
class ElementSlot
