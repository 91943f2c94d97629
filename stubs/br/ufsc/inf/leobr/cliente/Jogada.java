/*
 * Stand-in do cliente NetGames (stubs/): não é o framework original, apenas o que o Calrorix usa dele.
 */
package br.ufsc.inf.leobr.cliente;

import java.io.Serializable;

/**
 * Uma jogada, que o Proxy serializa e o servidor repassa aos outros jogadores da partida.
 */
public interface Jogada extends Serializable {
}
