/*
 * Imports the doc client registrar through DocClientConfigurationImportSelector unless
 * doc.client.enabled is set to false; a missing property counts as enabled.
 */
package com.calvatro.architecture.odoc.spring.boot.configuration;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@ConditionalOnProperty(value = "doc.client.enabled",matchIfMissing = true)
@Import(DocClientConfigurationImportSelector.class)
public class DocClientAutoConfiguration {
}
