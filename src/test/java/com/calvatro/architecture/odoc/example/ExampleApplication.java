package com.calvatro.architecture.odoc.example;

import com.calvatro.architecture.odoc.spring.boot.annotation.EnableDocClient;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * The example application: documents its Dubbo service and its controller, then exits.
 */
@SpringBootApplication
@EnableDocClient(poolName = "example", baseScanPath = "com.calvatro.architecture.odoc.example", scanController = true)
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
