/*
 * Starts small Spring contexts from different sources and checks what each setup documents, by
 * reading the provider's log lines in captured output. The providers helper runs and closes one
 * context and returns how many DocCommonClientProvider beans it held. The tests check both that
 * count and the output. Each expected line is the pool name, then " documents ", then the
 * Method.toString of an example method.
 */
package com.calvatro.architecture.odoc.spring.boot;

import static org.assertj.core.api.Assertions.assertThat;

import com.calvatro.architecture.caddy.common.utils.ProjectUtil;
import com.calvatro.architecture.doc.provider.DocCommonClientProvider;
import com.calvatro.architecture.odoc.example.ExampleApplication;
import com.calvatro.architecture.odoc.spring.boot.annotation.EnableDocClient;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.ConfigurableApplicationContext;

@ExtendWith(OutputCaptureExtension.class)
class DocClientStarterTests {

    /**
     * Each constant equals Method.toString of the example method, which is the form the provider
     * logs.
     */
    private static final String SERVICE_HELLO = "public java.lang.String com.calvatro.architecture.odoc.example.ExampleService.hello(java.lang.String)";

    private static final String CONTROLLER_INDEX = "public java.lang.String com.calvatro.architecture.odoc.example.ExampleController.index()";

    @EnableDocClient(baseScanPath = "com.calvatro.architecture.odoc.example")
    static class Defaults {
    }

    @EnableAutoConfiguration
    static class AutoOnly {
    }

    @EnableAutoConfiguration
    @EnableDocClient
    static class AutoAndAnnotation {
    }

    /**
     * Try-with-resources closes the context on return, so each call runs the provider scans once
     * and keeps no beans alive.
     */
    private static int providers(Class<?> source, String... properties) {
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(source).properties(properties).run()) {
            return context.getBeansOfType(DocCommonClientProvider.class).size();
        }
    }

    @Test
    void annotationDocumentsDubboServicesAndControllersUnderItsPoolName(CapturedOutput output) {
        providers(ExampleApplication.class);
        assertThat(output).contains("example documents " + SERVICE_HELLO, "example documents " + CONTROLLER_INDEX);
    }

    @Test
    void defaultsLeaveControllersOutAndFallBackToApplicationNameThenFolderName(CapturedOutput output) {
        // The first run sets an application name and the second sets none, so the second pool name
        // is expected to fall back to ProjectUtil's folder name.
        providers(Defaults.class, "spring.application.name=billing");
        providers(Defaults.class);
        assertThat(output).contains("billing documents " + SERVICE_HELLO, ProjectUtil.getProjectName() + " documents " + SERVICE_HELLO)
                .doesNotContain("ExampleController");
    }

    @Test
    void autoConfigurationAloneRegistersAProviderThatDocumentsNothing(CapturedOutput output) {
        // Auto-configuration alone is expected to add one provider that logs nothing, and adding
        // the annotation is expected to give two.
        assertThat(providers(AutoOnly.class)).isEqualTo(1);
        assertThat(output).doesNotContain(" documents ");
        assertThat(providers(AutoAndAnnotation.class)).isEqualTo(2);
    }

    @Test
    void enabledFalseInAnyCaseSwitchesBothPathsOff() {
        // The mixed-case value checks that the switch is read regardless of case and turns off
        // both the annotation provider and the auto-configured one.
        assertThat(providers(AutoAndAnnotation.class, "doc.client.enabled=FaLsE")).isZero();
    }
}
