/*
 * Builds a property descriptor from a getter. Modality, visibility and source come from the
 * getter, the name comes from overriddenProperty, and a flag records whether a setter exists.
 */
package unnamed

class PropertyGetterDescriptor(
    ownerDescriptor: LiteralNode,
    getterMethod: JavaMethodElement,
    setterMethod: JavaMethodElement?,
    overriddenProperty: BlockNode,
) : JavaPropertyDescriptorBase(
    ownerDescriptor,
    Annotations.Companion.empty(),
    getterMethod.getModality(),
    getterMethod.getVisibility(),
    setterMethod != null,
    overriddenProperty.name,
    getterMethod.getSource(),
    null,
    Descriptor.DescriptorBuilder.DECLARATION,
    false,
    null
)
